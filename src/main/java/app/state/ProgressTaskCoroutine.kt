/*
 * Runs a suspending block while the UI state shows a refreshing flag and message, turning any
 * exception into an error message.
 */
package app.state

import kotlinx.coroutines.flow.update

suspend fun progressTaskCoroutine(
    viewModel: DashboardViewModel,
    block: suspend () -> Unit,
    message: String,
) {
    viewModel._uiState.update { it.copy(isRefreshing = true, summaryMessage = message, errorMessage = "") }
    try {
        block()
    } catch (error: Exception) {
        viewModel._uiState.update { it.copy(errorMessage = viewModel.errorMessage(error)) }
    } finally {
        // Clearing the flag in finally resets it whether the block returns or throws.
        viewModel._uiState.update { it.copy(isRefreshing = false) }
    }
}
