package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the products of [workspaceKey] and hands each list to [SetQueueList].
 */
internal suspend fun loadProducts(viewModel: DashboardViewModel, workspaceKey: String) {
    // collectLatest cancels unfinished handling of a list once a newer list arrives.
    viewModel.repository.products(workspaceKey).collectLatest(SetQueueList(viewModel))
}
