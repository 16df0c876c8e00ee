// Stand-in for Compose foundation's LazyListScope helpers: d(scope, content) adds one item; scope.a.b(n, interval) adds n items.
package b0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import t0.call
import t0.slot1

object i_2 {
    @JvmStatic fun d(scope: LazyListScope, content: Any) = scope.item(content = slot1<LazyItemScope>(content)!!)
}

val LazyListScope.a get() = this

fun LazyListScope.b(count: Int, interval: f_2) = items(count, interval.key, interval.type) { i ->
    call(interval.item, this, i, currentComposer, true)
}
