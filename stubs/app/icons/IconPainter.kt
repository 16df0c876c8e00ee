// Stand-in for Compose ui's ImageVector under a readable name.
package app.icons

typealias IconPainter = androidx.compose.ui.graphics.vector.ImageVector
