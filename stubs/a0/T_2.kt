// Stand-in for Compose foundation's RowKt: a = rowMeasurePolicy.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import t0.get

object T_2 {
    /**
     * Ignores changed, which Compose uses as change-tracking flags.
     */
    @JvmStatic fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        composer.get { rowMeasurePolicy(arrangement, alignment) }
}
