// Stand-in for Compose ui's ColorKt/RectangleShapeKt: d(argb) = Color(argb) packed, a = RectangleShape.
package M0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import t0.packed

object K_2 {
    @JvmField val a = RectangleShape
    @JvmStatic fun d(argb: Long) = Color(argb).packed()
}
