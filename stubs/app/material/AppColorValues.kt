// Stand-in for material3's ColorScheme under a readable name.
package app.material

typealias AppColorValues = androidx.compose.material3.ColorScheme
