// Compose foundation's PagerState under its minified member name: j() = currentPage.
package e0

import androidx.compose.foundation.pager.PagerState

fun PagerState.j() = currentPage
