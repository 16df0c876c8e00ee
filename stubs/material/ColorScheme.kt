// Stand-in for material3's ColorScheme under a readable name.
package material

typealias ColorScheme = androidx.compose.material3.ColorScheme
