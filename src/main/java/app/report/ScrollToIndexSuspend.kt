package app.report

import kotlinx.coroutines.CoroutineScope
import e0.*
import androidx.compose.foundation.pager.PagerState

// Scrolls [state] to the item right after [index].
class ScrollToNextItem(val state: PagerState, val index: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Targets the following item, so index 0 scrolls to item 1.
        e0.D_2.g(state, index + 1)
    }
}
