package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the categories of [workspaceKey] and hands each list to [UpdateFirstListState].
 */
internal suspend fun loadCategories(viewModel: DashboardViewModel, workspaceKey: String) {
    // Suspends until the flow completes; a newer list cancels work on the previous one.
    viewModel.repository.categories(workspaceKey).collectLatest(UpdateFirstListState(viewModel))
}
