// Stand-in for material3's CircularProgressIndicator in compiled form.
package app.material

val ProgressIndicator = q0.U1_2::a
