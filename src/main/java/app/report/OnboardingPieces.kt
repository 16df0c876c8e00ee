package app.report

import androidx.compose.foundation.pager.PagerState
import app.state.StateLoader
import kotlin.coroutines.Continuation

// The onboarding slides under the names the compiled pager pieces read them by.
typealias PagerPage = OnboardingPage
val PagerPage.label: String get() = eyebrow
val PagerPage.headline: String get() = title
object PagerPageData { val pages get() = OnboardingContent.slides }
val onboardingPages get() = OnboardingContent.slides

/** The onboarding Next button's scroll: moves the pager to [page]. */
class ScrollToIndexSuspend(pager: PagerState, page: Int, c: Continuation<*>?) : StateLoader({ pager.animateScrollToPage(page) })
