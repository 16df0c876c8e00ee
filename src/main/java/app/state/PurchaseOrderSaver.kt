package app.state

import kotlinx.coroutines.flow.update

/**
 * Saves a purchase order through the repository, then reports success
 * and clears the error.
 */
internal suspend fun savePurchaseOrder(
    viewModel: DashboardViewModel,
    workspaceKey: String,
    supplierId: String,
    reference: String,
    status: String,
    cashAmount: Double,
    currency: String,
    notes: String,
    lines: List<PurchaseItem>,
    receiveOnSubmit: Boolean
) {
    // Named arguments make the order here independent of createPurchase's parameter order. If this
    // call throws, the success update below never runs.
    viewModel.repository.createPurchase(
        workspaceKey = workspaceKey,
        supplierId = supplierId,
        reference = reference,
        status = status,
        currency = currency,
        notes = notes,
        receiveOnSubmit = receiveOnSubmit,
        lines = lines,
        cashAmount = cashAmount
    )
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Purchase order saved.", error = "")
    }
}
