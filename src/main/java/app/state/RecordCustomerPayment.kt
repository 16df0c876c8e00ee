/*
 * Records a customer payment through the repository, then clears any error and shows a
 * confirmation notice.
 */
package app.state

import kotlinx.coroutines.flow.update

internal suspend fun AppViewModel.recordCustomerPayment(
    transactionId: String,
    amount: Double,
    method: String,
    reference: String,
    note: String,
    fully: Boolean,
) {
    repository.recordCustomerPayment(transactionId, amount, method, reference, note, fully)
    // This runs only after the repository call returns, because an exception thrown there skips
    // the update.
    uiState.update {
        it.copy(
            error = "",
            notice = "Customer payment recorded.",
        )
    }
}
