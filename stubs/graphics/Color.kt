// Stand-in for Compose ui's Color under a readable name: boxing, copyWithAlpha and White/Black as packed colours.
package graphics

import t0.color
import t0.packed
import androidx.compose.ui.graphics.Color as C

object Color {
    @JvmField val White = C.White.packed()
    @JvmField val Black = C.Black.packed()
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Any) = color.color().copy(alpha = alpha).packed()
    operator fun invoke(color: Any) = color.color()
}
