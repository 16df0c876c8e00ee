// Stand-in for Compose ui's Color.Companion: white.
package app.graphics

object AppColors {
    val white = androidx.compose.ui.graphics.Color.White
}
