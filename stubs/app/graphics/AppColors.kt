// Stand-in for Compose ui's Color.Companion: white, as a packed colour.
package app.graphics

object AppColors {
    @JvmField val white = androidx.compose.ui.graphics.Color.White.value.toLong()
}
