/*
 * Marks a purchase as received through the repository, then shows a confirmation notice.
 */
package app.state

import kotlinx.coroutines.flow.update

internal suspend fun AppViewModel.recordPurchase(purchaseId: String, paid: Boolean) {
    repository.receivePurchase(purchaseId, paid)
    uiState.update {
        it.copy(
            error = "",
            notice = "Purchase received.",
        )
    }
}
