package app.state

import app.sync.MultiFunction

/** Deletes a supplier and reports the result in the UI state. */
class DeleteSupplierLambda(
    private val viewModel: AppViewModel,
    private val supplierId: String,
    private val queueLocally: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This runs before the state update, so the success message appears only if this call
        // returns without throwing.
        viewModel.repository.deleteRecord(supplierId, "suppliers", "supplier", "delete", MultiFunction(1), queueLocally)
        val state = viewModel.uiState
        // The loop retries after a lost race.
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        info = "Supplier deleted.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
