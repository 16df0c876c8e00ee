// Stand-in for the app theme's shapes: material3's default Shapes.
package app.theme

val AppShapes = androidx.compose.material3.Shapes()
