package app.state

import app.sync.PosSaleLine
import kotlinx.coroutines.flow.update

class CompleteSaleJob(
    private val viewModel: DashboardViewModel,
) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        val helper = viewModel.readOnlyState.value
        // An empty cart sets only an error and returns before the repository is called. Status and
        // cart are left untouched.
        if (helper.cartItems.isEmpty()) {
            uiState.update { it.copy(error = "Add at least one product before completing sale.") }
            return
        }
        // Cart items are copied field by field into sale lines. The offline flag comes from the
        // current shell state.
        val result = viewModel.repository.createSale(
            items = helper.cartItems.map {
                PosSaleLine(
                    postId = it.postId,
                    productId = it.productId,
                    variationId = it.variationId,
                    name = it.name,
                    sku = it.sku,
                    quantity = it.quantity,
                    price = it.price,
                )
            },
            customerPostId = helper.customerPostId,
            paymentStatus = helper.paymentStatus,
            amountPaid = helper.amountPaid,
            paymentTiming = helper.paymentTiming,
            payoutAccountId = helper.payoutAccountId,
            discount = helper.discount,
            offline = helper.shellOffline,
        )
        // The message depends on result.offline, and saleNumber falls back to saleId. The cart,
        // discount, customer and checkout are reset only after createSale returns.
        uiState.update {
            it.copy(
                status = "Sale completed successfully: ${result.saleNumber ?: result.saleId}.".takeUnless { result.offline }
                    ?: "Sale saved offline as ${result.saleId}. Sync to Web when ready.",
                error = "",
                cartItems = emptyList(),
                discount = 0.0,
                customerPostId = null,
                showCheckout = false,
                lastSaleNumber = result.saleNumber ?: result.saleId,
                statusOffline = result.offline,
                lastSaleId = result.saleId,
            )
        }
    }
}
