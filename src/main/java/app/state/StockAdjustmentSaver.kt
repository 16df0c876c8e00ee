package app.state

import kotlinx.coroutines.flow.update

/**
 * Adjusts a product's stock through the repository, then reports success
 * and clears the error.
 */
internal suspend fun saveStockAdjustment(viewModel: DashboardViewModel, productLocalKey: String, adjustmentType: String, quantity: Double, reason: String, localOnly: Boolean) {
    viewModel.repository.adjustStock(productLocalKey, adjustmentType, quantity, reason, localOnly)
    // Reached only after adjustStock returns; if it throws, no success message is set.
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Stock adjusted.", error = "")
    }
}
