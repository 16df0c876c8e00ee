/*
 * Switches the repository's offline mode, then copies the flag into the UI state together with a
 * message that matches it.
 */
package app.state

/** Switches offline mode and reports the new mode in the UI state. */
class SetOfflineModeLambda(
    private val viewModel: AppViewModel,
    private val offlineMode: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.setOfflineMode(offlineMode)
        val state = viewModel.uiState
        while (true) {
            val value = state.value
            // The flag and its message land in one compareAndSet; true picks the queue-locally
            // text, false the online-save text.
            if (state.compareAndSet(
                    value, value.copy(
                        offlineMode = offlineMode,
                        info = if (offlineMode) "Offline mode is active. New work will queue locally." else "Offline mode is off. Online save is enabled.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
