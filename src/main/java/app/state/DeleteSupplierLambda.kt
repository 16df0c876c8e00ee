/*
 * Deletes a supplier through the same generic record deletion used for expenses, with supplier
 * labels and MultiFunction(1), then writes a success message to the shared UI state.
 */
package app.state

import app.sync.MultiFunction
import kotlin.coroutines.Continuation

/** Deletes a supplier and reports the result in the UI state. */
class DeleteSupplierLambda(
    private val viewModel: AppViewModel,
    private val supplierId: String,
    private val queueLocally: Boolean,
) : suspend () -> Unit {
    constructor(viewModel: AppViewModel, localKey: String, queueLocally: Boolean, c: Continuation<*>?) : this(viewModel, localKey, queueLocally)
    override suspend fun invoke() {
        // queueLocally passes straight through to deleteRecord; if that call throws, the loop
        // below never runs.
        viewModel.repository.deleteRecord(supplierId, "suppliers", "supplier", "delete", MultiFunction(1) as (Long) -> String, queueLocally)
        val state = viewModel.uiState
        // Retries when a concurrent write wins.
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
