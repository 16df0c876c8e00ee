/*
 * Records a payment against a purchase through the repository, then clears any error and shows a
 * confirmation notice.
 */
package app.state

import kotlinx.coroutines.flow.update

internal suspend fun AppViewModel.recordPurchasePayment(
    purchaseId: String,
    amount: Double,
    method: String,
    date: String,
    fully: Boolean,
) {
    repository.recordPurchasePayment(purchaseId, amount, method, date, fully)
    uiState.update {
        it.copy(
            error = "",
            notice = "Purchase payment recorded.",
        )
    }
}
