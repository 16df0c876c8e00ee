/*
 * Renders the stock adjustment sheet for one product through one class that works in two modes,
 * chosen by which constructor runs. Mode 1 shows the titled sheet and passes a new mode-0 instance
 * as its body. Mode 0 lays out the product header card, an action dropdown, quantity and reason
 * fields, and a save button. Each field writes back through a remembered FieldSetter, and save is
 * enabled only while the quantity text parses as a non-negative number.
 */
package app.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.cache.query.ProductEntity
import app.dashboard.FilterDropdown
import app.dashboard.SaveButton
import app.dashboard.SheetForm

// Branch 0 draws the stock adjustment form; branch 1 wraps that form in the "Adjust Stock" sheet.
// In branch 1 actionState holds the sheet's visibility and the other states hold action, quantity and reason.
class StockAdjustSheetContent : @Composable (ColumnScope) -> Unit {
    /**
     * Set by the constructor, 0 for the form and 1 for the sheet wrapper; invoke branches on it.
     */
    val branch: Int
    val onSubmit: Function<*>
    val form: ProductEntity
    val actionState: MutableState<*>
    val quantityState: MutableState<*>
    val reasonState: MutableState<*>
    val notesState: MutableState<*>

    constructor(
        onSubmit: Function<*>,
        form: ProductEntity,
        actionState: MutableState<*>,
        quantityState: MutableState<*>,
        reasonState: MutableState<*>,
        notesState: MutableState<*>
    ) {
        branch = 0
        this.onSubmit = onSubmit
        this.form = form
        this.actionState = actionState
        this.quantityState = quantityState
        this.reasonState = reasonState
        this.notesState = notesState
    }

    /**
     * Takes the same six arguments as the first constructor, with the state first; the two
     * overloads are told apart by the types of their first two arguments.
     */
    constructor(
        actionState: MutableState<*>,
        onSubmit: Function<*>,
        form: ProductEntity,
        quantityState: MutableState<*>,
        reasonState: MutableState<*>,
        notesState: MutableState<*>
    ) {
        branch = 1
        this.actionState = actionState
        this.onSubmit = onSubmit
        this.form = form
        this.quantityState = quantityState
        this.reasonState = reasonState
        this.notesState = notesState
    }

    @Composable
    override fun invoke(p1: ColumnScope) {
        if (branch == 0) {
            val modifier = Modifier.fillMaxWidth()
            ElevatedCard(
                modifier = modifier,
                shape = RoundedCornerShape(12.dp),
                content = ProductStockHeader(form, 0)
            )
            // The cast throws ClassCastException unless the state holds a String, and any value
            // other than "subtract" or "set" shows as the add option.
            val stateValue = actionState.value as String
            val label = when (stateValue) {
                "subtract" -> "Remove Stock (-)"
                "set" -> "Set Exact Quantity"
                else -> "Add Stock (+)"
            }
            val options = listOf("Add Stock (+)", "Remove Stock (-)", "Set Exact Quantity")
            // Keyless remember builds this setter once for this position and keeps it across
            // recompositions.
            val onSelect = remember { FieldSetter(actionState, 4) }
            FilterDropdown(
                value = label,
                options = options,
                onSelect = onSelect,
                modifier = Modifier.fillMaxWidth()
            )
            val quantity = quantityState.value as String
            val modifierQty = Modifier.fillMaxWidth()
            val padding = RoundedCornerShape(14.dp)
            val onChangeQty = remember { FieldSetter(quantityState, 5) }
            TextField(
                value = quantity,
                onValueChange = onChangeQty,
                modifier = modifierQty,
                label = SheetLabels.quantityLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                shape = padding
            )
            val reason = reasonState.value as String
            val modifierReason = Modifier.fillMaxWidth()
            val reasonPadding = RoundedCornerShape(14.dp)
            val onChangeReason = remember { FieldSetter(reasonState, 6) }
            TextField(
                value = reason,
                onValueChange = onChangeReason,
                modifier = modifierReason,
                label = SheetLabels.reasonLabel,
                minLines = 2,
                shape = reasonPadding
            )
            // Text that does not parse gives null, which maps to -1.0 and keeps the button off;
            // for example "2.5" and "0" enable it, while "-3" and "abc" do not.
            val numericValue = (quantityState.value as String).toDoubleOrNull()
            val isNonNegative = (numericValue ?: -1.0) >= 0.0
            // Keyed on onSubmit, so a different callback rebuilds the action, while a change to
            // the state objects alone does not.
            val submitCallback = remember(onSubmit) {
                SubmitAction(onSubmit, actionState, quantityState, reasonState, notesState, 1)
            }
            SaveButton(
                enabled = isNonNegative,
                onAction = submitCallback
            )
        } else {
            // In this mode the first state holds the sheet's visibility as a Boolean, and the cast
            // throws if it holds anything else.
            val visible = actionState.value as Boolean
            val onVisibleChange = remember { FieldSetter(actionState, 3) }
            // The body is a fresh mode-0 instance from the first constructor with the states
            // shifted by one: the inner form reads its action from quantityState, its quantity
            // from reasonState and its reason from notesState, and it gets the visibility state in
            // its notes slot.
            SheetForm(
                "Adjust Stock",
                visible,
                onVisibleChange,
                StockAdjustSheetContent(onSubmit, form, quantityState, reasonState, notesState, actionState)
            )
        }
    }
}
