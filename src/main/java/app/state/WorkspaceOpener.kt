package app.state

import api.dto.WorkspaceMembershipDto
import kotlinx.coroutines.flow.update

/**
 * Workspace opener.
 *
 * Opens [workspace] with the credentials held in [state]. On failure the
 * error is shown; on success all data is loaded through
 * [DashboardViewModel.syncAll].
 */
internal suspend fun openWorkspace(viewModel: DashboardViewModel, state: UiState, workspace: WorkspaceMembershipDto) {
    val envelope = viewModel.repository.exchangeAndStoreToken(
        identity = state.email,
        password = state.password,
        requestedBranchId = workspace.branchId, membershipId = workspace.membershipId
    )
    // Returning here skips syncAll, so nothing loads for a workspace that failed to open.
    if (!envelope.isSuccess) {
        viewModel.CloseArrivalDetailOverlay.update {
            // A fixed message stands in when the envelope carries no error.
            it.copy(error = envelope.error ?: "Could not open this workspace.")
        }
        return
    }
    viewModel.syncAll()
}
