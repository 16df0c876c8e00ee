/*
 * Mirrors the workspace's "purchases" finance records into the view model's purchase state, and
 * each new list replaces the old one. Invoking it with a scope ignores the scope and calls load.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PurchaseLoader(private val viewModel: AppViewModel, private val workspaceKey: String,) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        viewModel.repository.queryFinanceRecords(workspaceKey, "purchases").collectLatest { results -> viewModel._purchases.value = results } }
}
