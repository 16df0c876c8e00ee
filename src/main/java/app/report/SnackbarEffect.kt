/*
 * Shows the error as a snackbar, or the message when the error is blank; nothing when both are
 * blank.
 */
package app.report

import androidx.compose.material3.SnackbarHostState
import app.state.UiState

suspend fun SnackbarEffect(
    uiState: UiState,
    snackbarHostState: SnackbarHostState,
) {
    (uiState.error.ifBlank { uiState.message })
        .takeIf { it.isNotBlank() }
        ?.let { snackbarHostState.showSnackbar(it) }
}
