package app.state

import kotlinx.coroutines.flow.collectLatest

class TransferBranchLoader(private val viewModel: AppViewModel, private val workspaceKey: String) {
    suspend fun load() {
        // Keeps collecting until completion; each emission overwrites _transferBranchHistory in
        // full.
        viewModel.repository.queryFinanceRecords(workspaceKey, "transfer_branches").collectLatest { branches -> viewModel._transferBranchHistory.value = branches } }
}
