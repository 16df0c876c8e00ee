// Stand-in for Compose foundation's BackgroundKt under its minified name: b = background(color, shape), a = background(brush).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import t0.bit
import t0.color

object a_2 {
    @JvmStatic @JvmOverloads fun b(modifier: Modifier, color: Any, shape: Shape?, mask: Int = 0) =
        modifier.background(color.color(), if (mask.bit(1) || shape == null) RectangleShape else shape)
    @JvmStatic fun a(modifier: Modifier, brush: Brush) = modifier.background(brush)
}
