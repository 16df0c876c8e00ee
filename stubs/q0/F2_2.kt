// Stand-in for material3's SurfaceKt: a = Surface(modifier, shape, color, …, content) in compiled form.
package q0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import t0.bit
import t0.color
import t0.dp
import t0.show
import t0.slot

object F2_2 {
    /**
     * changed is never read here, while the compiled material3 Surface uses it to skip unchanged
     * calls.
     */
    @JvmStatic fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        val c = if (mask.bit(2)) MaterialTheme.colorScheme.surface else color.color()
        Surface(
            modifier ?: Modifier, shape ?: RectangleShape, c, if (mask.bit(3)) contentColorFor(c) else contentColor.color(),
            if (mask.bit(4)) 0.dp() else tonalElevation.dp(), if (mask.bit(5)) 0.dp() else shadowElevation.dp(), border, slot(content)!!
        )
    }
}
