package app.state

import kotlinx.coroutines.flow.collectLatest

class ExpenseLoader(private val viewModel: AppViewModel, private val workspaceKey: String,) {
    suspend fun load() {
        // Stays suspended while the flow emits; each result overwrites _expenses completely.
        viewModel.repository.queryFinanceRecords(workspaceKey, "expenses").collectLatest { items -> viewModel._expenses.value = items } }
}
