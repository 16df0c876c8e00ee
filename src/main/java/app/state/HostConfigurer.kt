package app.state

import kotlinx.coroutines.flow.update

/**
 * Host configurator.
 *
 * Configures the host given in [state], moves to the login route and
 * records the repository's result in the UI state.
 */
internal suspend fun configureHost(viewModel: DashboardViewModel, state: UiState) {
    val envelope = viewModel.repository.syncPublicConfig(state.baseUrl, state.workspaceSlug)
    // The route moves to Login whatever the envelope reports; success uses a fixed text when
    // message is null.
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(
            route = Route.Login,
            hostConfig = envelope,
            error = "",
            success = envelope.message ?: "Host configured."
        )
    }
}
