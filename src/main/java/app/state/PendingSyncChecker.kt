/*
 * Keeps the UI state's pendingSync count in step with the workspace's pending-sync count flow.
 * Invoking it with a scope ignores the scope and runs check.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

class PendingSyncChecker(private val viewModel: AppViewModel, private val workspaceKey: String,) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    override suspend fun invoke(scope: CoroutineScope) = check()
    suspend fun check() {
        // Counts sync_queue entries that are queued or failed for this workspace
        viewModel.repository.workspaceDao.observePendingSyncCount(workspaceKey).collectLatest { pendingCount -> viewModel.uiState.update { current -> if (current.pendingSync == pendingCount) current else current.copy(pendingSync = pendingCount) } }
    }
}
