/*
 * Turns the purchase-order form state into a save request. When invoked, it reads every field from
 * its MutableState and passes the values, along with the offline flag, to a PurchaseOrderSaver run
 * through dashboardViewModel.runWithStatus. It then calls onSuccess.
 */
package app.report

import app.state.DashboardViewModel
import app.state.PurchaseOrderSaver
import app.state.UiState
import app.sync.PurchaseDraftLine
import androidx.compose.runtime.MutableState

class CreatePurchaseOrderAction(
    val dashboardViewModel: DashboardViewModel,
    val viewModel: UiState,
    val onSuccess: () -> Unit,
    val supplierLocalKey: MutableState<String>,
    val date: MutableState<String>,
    val reference: MutableState<String>,
    val status: MutableState<String>,
    val amount: MutableState<String>,
    val paymentMethod: MutableState<String>,
    val notes: MutableState<String>,
    val items: MutableState<List<PurchaseDraftLine>>,
) : Function0<Unit> {
    override operator fun invoke() {
        val supplierLocalKeyValue = supplierLocalKey.value
        val dateValue = date.value
        val referenceValue = reference.value
        val statusValue = status.value
        // A blank or non-numeric amount becomes 0.0 instead of failing; for example "12.50" gives
        // 12.5, while "12,50" gives 0.0.
        val amountValue: Double = amount.value.toDoubleOrNull() ?: 0.0
        val paymentMethodValue = paymentMethod.value
        val notesValue = notes.value
        val itemsValue = items.value
        val offlineModeEnabled = viewModel.offlineModeEnabled
        // The saver gets the values read above, so edits made to the form after this point do not
        // change this order.
        dashboardViewModel.runWithStatus("Creating purchase order...",
            PurchaseOrderSaver(dashboardViewModel, supplierLocalKeyValue, dateValue, referenceValue, statusValue, amountValue, paymentMethodValue, notesValue, itemsValue, offlineModeEnabled, null))
        onSuccess()
    }
}
