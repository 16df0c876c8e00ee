// Stand-in for Compose foundation's shapes: rounded(n) = RoundedCornerShape(n.dp), circle = CircleShape.
package app.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import t0.dp

object Dimens {
    @JvmField val circle = CircleShape
    @JvmStatic fun rounded(size: Number) = RoundedCornerShape(size.dp())
}
