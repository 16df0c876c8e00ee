// Compose foundation's LazyGridScope under its minified member names: b.b(n, interval) adds n items.
package c0

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import t0.call

val LazyGridScope.b get() = this

fun LazyGridScope.b(count: Int, interval: e_2) = items(count, null, interval.span, interval.type) { i ->
    call(interval.item, this, i, currentComposer, true)
}
