// Stand-in for Compose foundation's PagerState under its minified name: j() = currentPage.
package e0

typealias d_2 = androidx.compose.foundation.pager.PagerState

fun d_2.j() = currentPage
