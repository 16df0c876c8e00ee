// Stand-in for Compose ui's Brush.Companion: fromColors = horizontalGradient.
package brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientBrush {
    @JvmStatic fun fromColors(colors: List<Color>) = Brush.horizontalGradient(colors)
}
