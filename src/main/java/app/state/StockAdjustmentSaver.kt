package app.state

import kotlinx.coroutines.flow.update

/**
 * Adjusts a product's stock through the repository, then reports success
 * and clears the error.
 */
internal suspend fun saveStockAdjustment(viewModel: DashboardViewModel, workspaceKey: String, productId: String, deltaQuantity: Double, reason: String, shouldIncrease: Boolean) {
    viewModel.repository.adjustStock(workspaceKey, productId, deltaQuantity, reason, shouldIncrease)
    // Reached only after adjustStock returns; if it throws, no success message is set.
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Stock adjusted.", error = "")
    }
}
