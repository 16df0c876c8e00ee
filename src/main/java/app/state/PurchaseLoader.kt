package app.state

import kotlinx.coroutines.flow.collectLatest

class PurchaseLoader(private val viewModel: AppViewModel, private val workspaceKey: String,) {
    suspend fun load() {
        // Suspends until the flow ends; each emission replaces _purchases wholesale.
        viewModel.repository.queryFinanceRecords(workspaceKey, "purchases").collectLatest { results -> viewModel._purchases.value = results } }
}
