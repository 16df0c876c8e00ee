// Stand-in for a fixed content colour (white), as a packed colour.
package app.graphics

object ColorPalette {
    @JvmField val contentColor = androidx.compose.ui.graphics.Color.White.value.toLong()
}
