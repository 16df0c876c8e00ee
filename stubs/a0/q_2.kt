// Stand-in for Compose foundation's BoxKt: e = the box measure policy, a = an empty Box.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package a0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import t0.show

object q_2 {
    @JvmStatic fun e(alignment: Alignment, propagateMinConstraints: Boolean) = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) = composer.show { Box(modifier) }
}
