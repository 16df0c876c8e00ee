/*
 * Resolves a pairing code through the repository, then copies the stored server URL and workspace
 * slug into the UI state and clears the entered code.
 */
package app.state

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun AppViewModel.pairDevice(pairingCode: String) {
    val result = repository.resolveWorkspace(pairingCode)
    val settings = repository.settingsStore.loadSettings()
    uiState.update {
        it.copy(
            serverUrl = settings.baseUrl,
            workspaceSlug = settings.workspaceSlug,
            pairingCode = "",
            error = if (result.success) "" else result.message ?: "Pairing failed.",
            notice = result.message ?: "Device paired. Open the workspace again.",
        )
    }
}
