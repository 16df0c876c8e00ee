package app.state

import kotlinx.coroutines.flow.collectLatest

class PaymentLoader(private val viewModel: AppViewModel, private val workspaceKey: String,) {
    suspend fun load() {
        // Runs until the flow completes, overwriting _payments with every emitted result.
        viewModel.repository.queryFinanceRecords(workspaceKey, "payments").collectLatest { payments -> viewModel._payments.value = payments } }
}
