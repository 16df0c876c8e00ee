/*
 * Fills a sheet with a titled card for creating a purchase order. The total, uiState, viewModel,
 * dismiss callback and every form-field state are passed unchanged into the card's body, an
 * OrderDetailsLambda remembered under a fixed key, so all form behaviour lives there. The card's
 * close action calls onDismiss directly.
 */
package app.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.dashboard.SheetLayouts
import app.state.DashboardViewModel
import app.state.UiState

class PurchaseOrderSheet(
    private val total: Double,
    private val uiState: UiState,
    private val viewModel: DashboardViewModel,
    private val onDismiss: () -> Unit,
    private val approvalState: MutableState<Boolean>,
    private val statusState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val itemsState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val supplierState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val quantityState: MutableState<String>,
    private val formState: MutableState<String>
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // When the flags and composer both allow skipping, the card emitted last time is kept and
        // none of the states are read.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SheetLayouts.TitledCard(
                title = "Create Purchase Order",
                subtitle = "Record a new purchase and update inventory later",
                onClose = onDismiss,
                content = rememberComposableLambda(
                    -2143782514,
                    true,
                    OrderDetailsLambda(
                        total, uiState, viewModel, onDismiss, approvalState, statusState, notesState,
                        itemsState, dateState, supplierState, priceState, quantityState, formState
                    ),
                    composer
                ),
                composer = composer,
                changedInstruction = 3126,
                forwardingSlots = 0
            )
        }
        return Unit
    }
}
