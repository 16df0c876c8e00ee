// Stand-in for Compose foundation's LazyGridScope under its minified name: b.b(n, interval) adds n items.
package c0

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import t0.call

typealias g_2 = LazyGridScope

val g_2.b get() = this

fun g_2.b(count: Int, interval: e_2) = items(count, null, interval.span, interval.type) { i ->
    call(interval.item, this, i, currentComposer, true)
}
