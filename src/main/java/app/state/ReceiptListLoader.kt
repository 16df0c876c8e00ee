package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the receipts of [workspaceKey] and hands each list to [UpdateFourthListState].
 */
internal suspend fun loadReceipts(viewModel: DashboardViewModel, workspaceKey: String) {
    // A newer receipts list cancels unfinished handling of the previous one.
    viewModel.repository.receipts(workspaceKey).collectLatest(UpdateFourthListState(viewModel))
}
