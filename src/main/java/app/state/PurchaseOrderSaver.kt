/*
 * Forwards the purchase order to the repository, then posts a success message and an empty error
 * to the UI state flow.
 */
package app.state

import kotlinx.coroutines.flow.update

/**
 * Saves a purchase order through the repository, then reports success
 * and clears the error.
 */
internal suspend fun savePurchaseOrder(
    viewModel: DashboardViewModel,
    supplierLocalKey: String,
    date: String,
    reference: String,
    status: String,
    paidAmount: Double,
    paymentMethod: String,
    notes: String,
    items: List<PurchaseItem>,
    allowUnlinkedPayload: Boolean
) {
    // Named arguments let the order differ from the parameter list safely; if this call throws,
    // the state update below never runs.
    viewModel.repository.createPurchase(
        supplierLocalKey = supplierLocalKey,
        date = date,
        reference = reference,
        status = status,
        paymentMethod = paymentMethod,
        notes = notes,
        allowUnlinkedPayload = allowUnlinkedPayload,
        items = items,
        paidAmount = paidAmount
    )
    // Runs only after the save returns.
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Purchase order saved.", error = "")
    }
}
