package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the units of [workspaceKey] and hands each list to [UpdateSecondListState].
 */
internal suspend fun loadUnits(viewModel: DashboardViewModel, workspaceKey: String) {
    // Each new units list cancels unfinished handling of the one before.
    viewModel.repository.units(workspaceKey).collectLatest(UpdateSecondListState(viewModel))
}
