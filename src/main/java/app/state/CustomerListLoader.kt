package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the customers of [workspaceKey] and hands each list to [UpdateThirdListState].
 */
internal suspend fun loadCustomers(viewModel: DashboardViewModel, workspaceKey: String) {
    // collectLatest drops unfinished work on a customer list when a newer one arrives.
    viewModel.repository.customers(workspaceKey).collectLatest(UpdateThirdListState(viewModel))
}
