// Stand-in for Compose foundation's ColumnKt: a = columnMeasurePolicy.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import t0.get

object u_2 {
    /**
     * Ignores changed, which Compose uses as change-tracking flags.
     */
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        composer.get { columnMeasurePolicy(arrangement, alignment) }
}
