// Stand-in for Compose ui's Brush.Companion under its minified name: j = horizontalGradient, k = verticalGradient.
package E3

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object v {
    @JvmStatic fun j(colors: List<Color>) = Brush.horizontalGradient(colors)
    @JvmStatic fun k(colors: List<Color>) = Brush.verticalGradient(colors)
}
