/*
 * Reads the first settings value and the syncable sessions, then sets the starting route and the
 * saved preferences on the UI state in one update.
 */
package app.state

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class StartupStateLoader(private val viewModel: AppViewModel) {
    suspend fun load() {
        val settings = viewModel.repository.settings.first()
        val sessions = viewModel.repository.loadSyncableSessions()
        // Onboarding comes first, so unfinished onboarding with a blank base URL still routes to
        // Onboarding. Finished onboarding with a blank URL routes to Config, and a blank URL is
        // replaced by a default.
        viewModel.uiState.update { current -> current.copy(route = when { !settings.onboardingCompleted -> Route.Onboarding; settings.baseUrl.isNullOrBlank() -> Route.Config; else -> Route.Login }, baseUrl = settings.baseUrl.ifBlank { "https://server.example" }, workspaceSlug = settings.workspaceSlug, offlineSessions = sessions, languageCode = settings.languageCode, lastEmail = settings.lastEmail, rememberMe = settings.rememberMe) }
    }
}
