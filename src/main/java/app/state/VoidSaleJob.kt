/*
 * Voids a receipt through the repository and then sets a success status. If voidSale throws,
 * uiState stays unchanged.
 */
package app.state

import app.cache.query.ReceiptEntity as VoidRecord
import kotlinx.coroutines.flow.update

class VoidSaleJob(
    private val viewModel: DashboardViewModel,
    private val voidRequest: VoidRecord,
) {
    suspend operator fun invoke() {
        viewModel.repository.voidSale(voidRequest)
        viewModel.uiState.update { it.copy(status = "Sale voided successfully.", error = "") }
    }
}
