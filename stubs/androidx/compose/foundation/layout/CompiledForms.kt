// Stand-in overloads for foundation-layout calls in compiled form (…, composer[, changed]) from Kotlin.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun Spacer(modifier: Modifier, composer: Composer) = a0.e_2.a(modifier, composer)

fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
    a0.T_2.a(arrangement, alignment, composer, changed)

fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
    a0.u_2.a(arrangement, alignment, composer, changed)
