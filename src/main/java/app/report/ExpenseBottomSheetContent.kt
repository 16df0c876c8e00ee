/*
 * Shows the expense form inside a titled card whose dismiss action calls onDismiss. Every state
 * holder and the save callback pass unchanged to ExpenseFormContent. The card title is the same
 * whether isEditing is true or false.
 */
package app.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.dashboard.ComposeForms

@Composable
internal fun ExpenseBottomSheetContent(
    onDismiss: () -> Unit,
    onSave: (String, String, String, String, String, Boolean) -> Unit,
    isEditing: Boolean,
    dateState: MutableState<String>,
    amountState: MutableState<String>,
    categoryState: MutableState<String>,
    descriptionState: MutableState<String>,
    referenceState: MutableState<String>
) {
    ComposeForms.TitledCard(
        title = "Record New Expense",
        onDismiss = onDismiss
    ) {
        
        ExpenseFormContent(
            onSave = onSave,
            isEditing = isEditing,
            dateState = dateState,
            amountState = amountState,
            categoryState = categoryState,
            descriptionState = descriptionState,
            referenceState = referenceState
        )
    }
}
