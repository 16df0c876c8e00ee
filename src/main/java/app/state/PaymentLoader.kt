/*
 * Mirrors the workspace's "payments" finance records into the view model's payment state. It
 * suspends for as long as the record flow keeps emitting, and invoking it with a scope just calls
 * load.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PaymentLoader(private val viewModel: AppViewModel, private val workspaceKey: String,) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        viewModel.repository.queryFinanceRecords(workspaceKey, "payments").collectLatest { payments -> viewModel._payments.value = payments } }
}
