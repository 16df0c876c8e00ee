// Stand-in for Compose foundation's RoundedCornerShapeKt: a(n) = RoundedCornerShape(n.dp).
package h0

import androidx.compose.foundation.shape.RoundedCornerShape
import t0.dp

object e_2 {
    @JvmStatic fun a(size: Number) = RoundedCornerShape(size.dp())
}
