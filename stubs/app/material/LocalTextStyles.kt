// Stand-in for material3's LocalTypography under a readable name.
package app.material

val LocalTextStyles = q0.U2_2.a
