package app.state

import kotlin.coroutines.Continuation

/** Prepares the stored settings and opens the config screen when no base URL is set, else the login screen. */
class WelcomeLambda(
    private val viewModel: AppViewModel,
) : suspend () -> Unit {
    constructor(viewModel: AppViewModel, c: Continuation<*>?) : this(viewModel)
    override suspend fun invoke() {
        viewModel.repository.updateMobilePreferences()
        // This is read after updateMobilePreferences, so any change it makes is seen. A blank or
        // whitespace-only base URL routes to Config.
        val settings = viewModel.repository.getMobileSettings()
        val state = viewModel.uiState
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        route = if (settings.baseUrl.isBlank()) Route.Config else Route.Login,
                        info = "Welcome to Talvio Mobile.",
                        error = "",
                        selectedTab = MainTab.Home,
                    ),
                )
            ) {
                break
            }
        }
    }
}
