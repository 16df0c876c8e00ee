/*
 * Mirrors the workspace's "transfer_branches" finance records into the view model's transfer
 * branch history, replacing the list on each emission. Invoking it with a scope ignores the scope
 * and calls load.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TransferBranchLoader(private val viewModel: AppViewModel, private val workspaceKey: String) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        viewModel.repository.queryFinanceRecords(workspaceKey, "transfer_branches").collectLatest { branches -> viewModel._transferBranchHistory.value = branches } }
}
