package app.report

import app.state.UiState
import e0.*
import androidx.compose.foundation.pager.PagerState

class RefreshCounter(val state: UiState, val store: PagerState) {

    // Moves the pager to the state's page, clamped to the available onboarding pages
    suspend fun run() {
        val page = G3.l_2.j(state.onboardingPage, 0, P4.m_2.h(onboardingPages))
        // e0.D_2.g is called only when store.j() differs from the clamped page.
        if (store.j() != page) {
            e0.D_2.g(store, page)
        }
    }

}
