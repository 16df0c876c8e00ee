package app.state

import kotlinx.coroutines.flow.collectLatest

class TransferLoader(private val viewModel: AppViewModel, private val workspaceKey: String) {
    suspend fun load() {
        // Suspends until the flow ends; every emission replaces _transferSteps outright.
        viewModel.repository.queryFinanceRecords(workspaceKey, "transfers").collectLatest { steps -> viewModel._transferSteps.value = steps } }
}
