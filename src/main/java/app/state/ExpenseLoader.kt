/*
 * Mirrors the workspace's "expenses" finance records into the view model's expense state, and each
 * emitted list replaces the previous one whole. Invoking it with a scope ignores the scope and
 * runs load.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ExpenseLoader(private val viewModel: AppViewModel, private val workspaceKey: String,) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        viewModel.repository.queryFinanceRecords(workspaceKey, "expenses").collectLatest { items -> viewModel._expenses.value = items } }
}
