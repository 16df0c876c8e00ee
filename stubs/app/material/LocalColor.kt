// Stand-in for material3's LocalColorScheme under a readable name.
package app.material

val LocalColor = q0.X_2.a
