/*
 * Completes a sale from a snapshot of the cart taken from readOnlyState. An empty cart only sets
 * an error. Otherwise each cart item becomes a PosSaleLine and is sent to repository.createSale
 * with the customer, discount, tax and payment fields. The result then resets the cart-related
 * parts of uiState.
 */
package app.state

import app.sync.PosSaleLine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

class CompleteSaleJob(
    private val viewModel: DashboardViewModel,
) {
    /**
     * The Continuation argument is ignored, so this builds the same job as the primary
     * constructor.
     */
    constructor(viewModel: DashboardViewModel, c: Continuation<*>?) : this(viewModel)
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        val helper = viewModel.readOnlyState.value
        // The early return skips the repository call and leaves the cart and every other field as
        // they were.
        if (helper.cartItems.isEmpty()) {
            uiState.update { it.copy(error = "Add at least one product before completing sale.") }
            return
        }
        // If createSale throws, the uiState update below is skipped, so the cart stays filled.
        val result = viewModel.repository.createSale(
            saleItems = helper.cartItems.mapTo(ArrayList()) {
                PosSaleLine(
                    localKey = it.localKey,
                    serverId = it.serverId,
                    productUnitId = it.productUnitId,
                    name = it.name,
                    unit = it.unit,
                    quantity = it.quantity,
                    price = it.price,
                )
            },
            customerLocalKey = helper.customerPostId,
            discountType = helper.posDiscountType,
            discountValue = helper.posDiscountValue,
            taxEnabled = helper.posTaxApplied,
            paymentMethod = helper.posPaymentMethod,
            paidAmount = helper.posAmountPaid,
            simulateConnectionFailure = helper.shellOffline,
        )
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
