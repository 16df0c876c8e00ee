/*
 * Records a payment against a supplier, passing amount, method, reference, date and the
 * queueLocally flag unchanged to the repository, then reports success in the shared UI state.
 */
package app.state

import kotlin.coroutines.Continuation

/** Records a supplier payment and reports the result in the UI state. */
class RecordSupplierPaymentLambda(
    private val viewModel: AppViewModel,
    private val supplierId: String,
    private val amount: Double,
    private val paymentMethod: String,
    private val reference: String,
    private val date: String,
    private val queueLocally: Boolean,
) : suspend () -> Unit {
    constructor(viewModel: AppViewModel, supplierId: String, amount: Double, paymentMethod: String, reference: String, date: String, queueLocally: Boolean, c: Continuation<*>?) :
        this(viewModel, supplierId, amount, paymentMethod, reference, date, queueLocally)
    override suspend fun invoke() {
        // No values are checked here, so any check on amount or date rests with the repository; if
        // this call throws, the success message below is never written.
        viewModel.repository.recordSupplierPayment(supplierId, amount, paymentMethod, reference, date, queueLocally)
        val state = viewModel.uiState
        // Retries until compareAndSet applies the copy to a state that has not changed.
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        info = "Supplier payment recorded.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
