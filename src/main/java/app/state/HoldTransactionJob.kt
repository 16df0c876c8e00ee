/*
 * Parks the current cart as a held sale. An empty cart only sets an error. Otherwise the cart
 * lines are saved with repository.saveHeldSale, and the cart, discount and checkout view are
 * cleared.
 */
package app.state

import app.sync.PosSaleLine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

class HoldTransactionJob(
    private val viewModel: DashboardViewModel,
) {
    /**
     * The Continuation argument is ignored.
     */
    constructor(viewModel: DashboardViewModel, c: Continuation<*>?) : this(viewModel)
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        val helper = viewModel.readOnlyState.value
        if (helper.cartItems.isEmpty()) {
            uiState.update { it.copy(error = "Add at least one product before holding a transaction.") }
            return
        }
        // The queuedOffline flag comes from shellOffline, and result.offline decides which status
        // message is shown.
        val result = viewModel.repository.saveHeldSale(
            items = helper.cartItems.map {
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
            queuedOffline = helper.shellOffline,
        )
        // Unlike sale completion, this update does not clear customerPostId, so the selected
        // customer stays for the next cart.
        uiState.update {
            it.copy(
                status = "Transaction held offline and queued.".takeIf { result.offline }
                    ?: "Transaction held successfully.",
                error = "",
                cartItems = emptyList(),
                discount = 0.0,
                showCheckout = false,
            )
        }
    }
}
