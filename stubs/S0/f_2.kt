// Stand-in for Compose ui's ImageVector under its minified name.
package S0

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
