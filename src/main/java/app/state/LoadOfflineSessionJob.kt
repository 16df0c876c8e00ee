/*
 * Restores a workspace from its cached session. If none exists, it only sets an error. Otherwise
 * it switches to the Shell route in offline mode with the decoded shell and the stored widget
 * selection, then replaces the running sync coroutine.
 */
package app.state

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import api.dto.MobileShellEnvelope
import app.cache.query.SessionEntity
import api.JsonConfig
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoadOfflineSessionJob(
    private val viewModel: DashboardViewModel,
    private val sessionRecord: SessionEntity,
) {
    constructor(viewModel: DashboardViewModel, sessionRecord: SessionEntity, c: Continuation<*>?) : this(viewModel, sessionRecord)
    suspend operator fun invoke() {
        // A null result means nothing was cached for sessionRecord.workspaceKey.
        val cachedSession = viewModel.repository.updateSession(sessionRecord.workspaceKey)
        if (cachedSession == null) {
            viewModel.uiState.update {
                it.copy(
                    error = "No offline session is available for this workspace.",
                )
            }
            return
        }

        // If shellJson fails to decode, shell becomes null instead of throwing, and the route
        // still changes to Shell.
        val shell = runCatching {
            JsonConfig.json.decodeFromString<MobileShellEnvelope>(cachedSession.shellJson)
        }.getOrNull()
        // The first value of the pair fills selectedWidgetKeys, and the second fills
        // waitingForSync.
        val storedWidgets = viewModel.loadWidgetSelection(cachedSession.workspaceKey)
        viewModel.uiState.update {
            it.copy(
                route = app.state.Route.Shell,
                shell = shell,
                workspaceKey = cachedSession.workspaceKey,
                status = "Offline mode is active.",
                error = "",
                shellOffline = true,
                selectedWidgetKeys = storedWidgets.first,
                waitingForSync = storedWidgets.second,
            )
        }
        // The previous sync job is cancelled first, so this field tracks only one StartAllTasks
        // run. Launching in viewModelScope lets that run outlive this job's own coroutine.
        viewModel.syncJob?.cancel()
        viewModel.syncJob = viewModel.viewModelScope.launch { StartAllTasks(viewModel, cachedSession.workspaceKey)() }
    }
}
