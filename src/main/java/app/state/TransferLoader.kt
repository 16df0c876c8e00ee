/*
 * Mirrors the workspace's "transfers" finance records into the view model's transfer steps, and
 * each emission replaces the list. Invoking it with a scope ignores the scope and calls load.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TransferLoader(private val viewModel: AppViewModel, private val workspaceKey: String) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        viewModel.repository.queryFinanceRecords(workspaceKey, "transfers").collectLatest { steps -> viewModel._transferSteps.value = steps } }
}
