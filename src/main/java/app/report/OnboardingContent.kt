/*
 * Shows a three-slide onboarding walkthrough in a horizontal pager and keeps the pager's page in
 * step with the view model's onboarding index in both directions. The screen starts on the index
 * stored in UiState and animates the pager when that index changes from outside. It reports swipes
 * and button scrolls back through setOnboardingIndex. Back and Next only scroll the pager, while
 * Finish on the last page and Skip both call finishOnboarding. While state.isBusy is true, every
 * button is disabled and a loading overlay covers the screen.
 */
package app.report

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.dailyOperations
import app.icons.offlineReady
import app.icons.workspaceAware
import app.state.DashboardViewModel
import app.state.UiState
import app.ui.LoadingOverlay
import kotlinx.coroutines.launch

object OnboardingContent {
    /**
     * Order here is page order, and the list size drives pageCount, the number of indicator dots
     * and the last-page check; each entry passes eyebrow, title and body text positionally,
     * followed by a fourth value.
     */
    @JvmField
    val slides = listOf(
        OnboardingPage(
            "DAILY OPERATIONS",
            "Run your business\nfrom your phone",
            "Kasua Mobile gives your branch the essential daily tools: dashboard, POS, products, customers, inventory, purchases, expenses, payments, transfers, reports, and sync.",
            dailyOperations()
        ),
        OnboardingPage(
            "OFFLINE READY",
            "Work online\nor offline",
            "Use offline mode when the network is unreliable. New work is saved locally, queued safely, and synchronized when you reconnect.",
            offlineReady()
        ),
        OnboardingPage(
            "WORKSPACE AWARE",
            "Your workspace,\nyour theme",
            "After sign-in, Kasua loads the selected workspace, role permissions, branch scope, branding, theme, and pairing status — just like Desktop.",
            workspaceAware()
        )
    )

    /**
     * Keeps no screen state of its own beyond the pager and a coroutine scope: everything else is
     * read from state, and user actions go to viewModel.
     */
    @JvmStatic
    @Composable
    fun OnboardingScreen(state: UiState, viewModel: DashboardViewModel) {
        // The stored index is clamped into the slide range, so with three slides a stored 5 opens
        // page 2 and -1 opens page 0; coerceIn would throw if slides were empty, because the range
        // 0..-1 is invalid.
        val pagerState = rememberPagerState(
            initialPage = state.onboardingPageIndex.coerceIn(0, slides.size - 1),
            pageCount = { slides.size }
        )
        // Click handlers are not suspending, so scroll animations are launched in this
        // composition-bound scope, which cancels them if the screen leaves composition.
        val scope = rememberCoroutineScope()
        // Reading currentPage here makes the body text, dots and buttons recompose whenever the
        // pager settles on or passes the middle of a new page.
        val currentPage = pagerState.currentPage

        // Sync pager when viewModel index changes externally
        LaunchedEffect(state.onboardingPageIndex) {
            // Skipping the scroll when the pager already shows the index avoids restarting an
            // animation after a swipe has just pushed that same index into the view model.
            if (pagerState.currentPage != state.onboardingPageIndex) {
                pagerState.animateScrollToPage(state.onboardingPageIndex)
            }
        }

        // Sync viewModel when pager swipes
        val latestIndex by rememberUpdatedState(state.onboardingPageIndex)
        // Keyed on pagerState, this collector runs for the life of the pager; reading latestIndex,
        // rather than the captured parameter, lets it compare against the newest index without
        // being relaunched.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (page != latestIndex) {
                    // The inequality guard stops this effect from echoing back a page that the
                    // effect above has just scrolled to, which would otherwise bounce updates
                    // between the two effects.
                    viewModel.setOnboardingIndex(page)
                }
            }
        }

        // With three slides, this is true only when currentPage is 2.
        val isLastPage = currentPage == slides.size - 1

        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
        ) {
            // The pager and the lower panel share the height by weight, 0.55 to 0.45, so the split
            // holds on any screen size.
            Column(modifier = Modifier.fillMaxSize()) {
                // Swipeable pages (upper 55%)
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().weight(0.55f)
                ) { page ->
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Pager content is indexed by the page being composed, which can be a
                        // neighbour during a swipe, whereas the body text below follows
                        // currentPage.
                        Text(
                            slides[page].eyebrow,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge
                        )
                        Text(
                            slides[page].title,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }

                // Slide text, page indicators and navigation (lower 45%)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.45f)
                        .padding(horizontal = 28.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column {
                        Text(
                            slides[currentPage].body,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(Modifier.height(24.dp))

                        // Page indicators
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // One dot per slide, so adding a slide adds a dot with no other
                            // change.
                            slides.forEachIndexed { index, _ ->
                                val isActive = index == currentPage
                                // The active dot grows from 10 dp to 32 dp over 300 ms, and a dot
                                // that loses focus shrinks back over the same time.
                                val dotWidth by animateDpAsState(
                                    if (isActive) 32.dp else 10.dp,
                                    tween(300),
                                    label = "dot_width"
                                )
                                // Inactive dots use the primary color at 20% alpha, so color and
                                // width change together in the same 300 ms.
                                val dotColor by animateColorAsState(
                                    if (isActive) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                                    tween(300),
                                    label = "dot_color"
                                )
                                Box(
                                    modifier = Modifier
                                        .height(8.dp)
                                        .width(dotWidth)
                                        .clip(CircleShape)
                                        .background(dotColor)
                                )
                            }
                        }
                    }

                    // Navigation buttons
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Back exists only past the first page, so currentPage - 1 is never
                        // negative.
                        if (currentPage > 0) {
                            OutlinedButton(
                                onClick = { scope.launch { pagerState.animateScrollToPage(currentPage - 1) } },
                                enabled = !state.isBusy,
                                shape = RoundedCornerShape(14.dp)
                            ) {
                                Text("Back")
                            }
                        }
                        Spacer(Modifier.weight(1f))
                        // On the last page this ends onboarding instead of scrolling, so
                        // currentPage + 1 never passes the final slide index; a scroll here
                        // reaches the view model only through the snapshotFlow collector above.
                        Button(
                            onClick = {
                                if (isLastPage) {
                                    viewModel.finishOnboarding()
                                } else {
                                    scope.launch { pagerState.animateScrollToPage(currentPage + 1) }
                                }
                            },
                            modifier = Modifier.height(48.dp),
                            enabled = !state.isBusy,
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                        ) {
                            // The label comes from the same isLastPage value as the click branch,
                            // so the text always matches the action.
                            Text(if (isLastPage) "Finish" else "Next")
                        }
                    }
                }
            }

            // Skip straight to the end of onboarding
            TextButton(
                onClick = viewModel::finishOnboarding,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 48.dp, end = 16.dp),
                enabled = !state.isBusy
            ) {
                Text("Skip")
            }

            // The overlay is declared last in the Box, so it draws above the pager and all three
            // buttons; those buttons are also disabled by the same flag.
            if (state.isBusy) {
                LoadingOverlay()
            }
        }
    }
}
