// Stand-in for material3's ProgressIndicatorKt: a = CircularProgressIndicator(modifier, color, strokeWidth, …) in compiled form.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package q0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import t0.bit
import t0.color
import t0.dp
import t0.show

object U1_2 {
    /**
     * changed is never read here, whereas the compiled material3 CircularProgressIndicator uses it
     * to skip unchanged calls.
     */
    @JvmStatic fun a(modifier: Modifier?, color: Any, strokeWidth: Number, trackColor: Any, strokeCap: Int, composer: Composer, changed: Int, mask: Int) =
        composer.show {
            CircularProgressIndicator(
                modifier ?: Modifier, if (mask.bit(1)) ProgressIndicatorDefaults.circularColor else color.color(),
                if (mask.bit(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp(),
                if (mask.bit(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else trackColor.color(),
                if (mask.bit(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else StrokeCap(strokeCap)
            )
        }
}
