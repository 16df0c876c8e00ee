/*
 * Sends one action for a transfer between two locations, with a flag to receive it at once, then
 * reports success in the shared UI state.
 */
package app.state

/** Sends a transfer action and reports the result in the UI state. */
class UpdateTransferLambda(
    private val viewModel: AppViewModel,
    private val transferId: String,
    private val sourceLocation: String?,
    private val destinationLocation: String?,
    private val receiveNow: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Null locations go to the repository as empty strings, so it never receives null.
        viewModel.repository.sendTransferAction(transferId, sourceLocation.orEmpty(), destinationLocation.orEmpty(), receiveNow)
        val state = viewModel.uiState
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        info = "Transfer updated.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
