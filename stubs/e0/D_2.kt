// Stand-in for Compose foundation's pager helpers: g(state, page) scrolls the pager to page.
package e0

import androidx.compose.foundation.pager.PagerState

object D_2 {
    @JvmStatic suspend fun g(state: PagerState, page: Int) = state.animateScrollToPage(page)
}
