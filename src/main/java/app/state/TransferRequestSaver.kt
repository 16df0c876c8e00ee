package app.state

import kotlinx.coroutines.flow.update

/**
 * Saves a transfer request between two locations, then reports success
 * and clears the error.
 */
internal suspend fun saveTransferRequest(
    viewModel: DashboardViewModel,
    fromLocationId: Long,
    toLocationId: Long,
    notes: String,
    lines: List<TransferItem>,
    submit: Boolean
) {
    // Arguments are positional and both location ids are Long, so swapping them still compiles but
    // reverses the transfer.
    viewModel.repository.createTransfer(
        fromLocationId,
        toLocationId,
        notes,
        lines,
        submit
    )
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Transfer request saved.", error = "")
    }
}
