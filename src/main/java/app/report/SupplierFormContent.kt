/*
 * Lays out the supplier edit form: name and contact fields, a row with phone and email, an address
 * field, a status dropdown and a save button. Each field reads its MutableState and writes back
 * through a SupplierFieldSetter that is remembered once per position. Save is enabled only while
 * the name has a non-whitespace character. Its action is built from the callback, the supplier
 * record, the editing flag and all six states.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cache.query.FinanceRecordEntity
import app.dashboard.EditField
import app.dashboard.OptionDropdown

class SupplierFormContent(
    val onSupplierChange: Function<*>,
    val supplierForm: FinanceRecordEntity?,
    val isEditing: Boolean,
    val nameState: MutableState<String>,
    val contactState: MutableState<String>,
    val phoneState: MutableState<String>,
    val emailState: MutableState<String>,
    val addressState: MutableState<String>,
    val statusState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val nameValue = nameState.value
        // Keyless remember keeps the first setter built for nameState, and every field below
        // follows the same pattern.
        val onNameChange = remember { SupplierFieldSetter(nameState, 2) }
        EditField(
            value = nameValue,
            onChange = onNameChange,
            label = "Supplier Name *"
        )
        val contactValue = contactState.value
        val onContactChange = remember { SupplierFieldSetter(contactState, 3) }
        EditField(
            value = contactValue,
            onChange = onContactChange,
            label = "Contact Person"
        )
        // Puts a 10 dp gap between phone and email; the Row spans the full width, so the two
        // weighted fields split what remains.
        val columnSpacing = Arrangement.spacedBy(10.dp)
        val columnModifier = Modifier.fillMaxWidth()
        // Phone and email share one row, each taking half of the width.
        Row(
            modifier = columnModifier,
            horizontalArrangement = columnSpacing
        ) {
            val phoneValue = phoneState.value
            val onPhoneChange = remember { SupplierFieldSetter(phoneState, 4) }
            EditField(
                value = phoneValue,
                onChange = onPhoneChange,
                label = "Phone",
                mod = Modifier.weight(1f)
            )
            val emailValue = emailState.value
            val onEmailChange = remember { SupplierFieldSetter(emailState, 5) }
            EditField(
                value = emailValue,
                onChange = onEmailChange,
                label = "Email",
                mod = Modifier.weight(1f)
            )
        }
        val addressValue = addressState.value
        val onAddressChange = remember { SupplierFieldSetter(addressState, 6) }
        EditField(
            value = addressValue,
            onChange = onAddressChange,
            label = "Address"
        )
        val statusValue = statusState.value
        // Only these two values are offered as choices.
        val statuses = listOf("active", "inactive")
        val onStatusChange = remember { SupplierFieldSetter(statusState, 7) }
        val statusModifier = Modifier.fillMaxWidth()
        OptionDropdown(
            statusValue,
            statuses,
            onStatusChange,
            statusModifier
        )
        // Empty or space-only text counts as blank and disables the button, and any other
        // character enables it.
        val nameNotBlank = !nameState.value.isBlank()
        val saveModifier = Modifier.fillMaxWidth()
        val buttonPadding = RoundedCornerShape(14.dp)
        // Rebuilt only when the callback, the record or the editing flag changes; the states go in
        // as objects, not as their current values.
        val saveAction = remember(onSupplierChange, supplierForm, isEditing) {
            SupplierSaveAction(
                onSupplierChange,
                supplierForm,
                isEditing,
                nameState,
                contactState,
                phoneState,
                emailState,
                addressState,
                statusState
            )
        }
        // The label content is built by FormButtonLabel from supplierForm on each recomposition.
        Button(
            onClick = saveAction,
            modifier = saveModifier,
            enabled = nameNotBlank,
            shape = buttonPadding,
            content = FormButtonLabel(2, supplierForm)
        )
    }
}
