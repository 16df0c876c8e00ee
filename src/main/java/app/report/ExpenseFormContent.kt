/*
 * Renders the expense entry fields bound directly to caller-owned MutableState holders, so each
 * edit writes straight into the caller's state and causes this form to recompose. The save button
 * stays disabled until the amount parses as a positive number and the category is not blank. On
 * click it hands the five raw strings plus isEditing to onSave, without trimming or converting
 * them.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.ComposeForms

@Composable
internal fun ExpenseFormContent(
    onSave: (String, String, String, String, String, Boolean) -> Unit,
    isEditing: Boolean,
    dateState: MutableState<String>,
    amountState: MutableState<String>,
    categoryState: MutableState<String>,
    descriptionState: MutableState<String>,
    referenceState: MutableState<String>
) {
    
    val isAmountValid = amountState.value.toDoubleOrNull()?.let { (it > 0.0) } == true && 
                       categoryState.value.isNotBlank()
    
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Whatever value the clickable field passes to onClick is stored as the date, so the
        // caller sees the new date through dateState.
        ComposeForms.showClickableField(
            value = dateState.value,
            onClick = { dateState.value = it },
            label = "Date *",
            modifier = Modifier.weight(1f)
        )
        ComposeForms.EditField(
            value = amountState.value,
            onValueChange = { amountState.value = it },
            label = "Amount *",
            modifier = Modifier.weight(1f),
            isNumber = true
        )
    }
    ComposeForms.EditField(
        value = categoryState.value,
        onValueChange = { categoryState.value = it },
        label = "Category *"
    )
    ComposeForms.EditField(
        value = descriptionState.value,
        onValueChange = { descriptionState.value = it },
        label = "Description"
    )
    ComposeForms.EditField(
        value = referenceState.value,
        onValueChange = { referenceState.value = it },
        label = "Reference / Receipt No"
    )
    // The lambda reads each state value when the button is clicked, so onSave gets what is on
    // screen at that moment rather than values captured at composition.
    Button(
        onClick = {
            onSave(
                dateState.value,
                amountState.value,
                categoryState.value,
                descriptionState.value,
                referenceState.value,
                isEditing
            )
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = isAmountValid,
        shape = RoundedCornerShape(14.dp)
    ) {
        Text("Save Expense")
    }
}
