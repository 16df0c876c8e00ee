/*
 * Fills a sheet column with a titled card that holds the supplier form, passing on the record,
 * save callback, editing flag and all six field states unchanged.
 */
package app.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cache.query.FinanceRecordEntity
import app.dashboard.TitledCard

class SupplierSheetContent(
    val editingSupplier: FinanceRecordEntity?,
    val onDismiss: () -> Unit,
    val onSave: Function<*>,
    val isEditing: Boolean,
    val nameState: MutableState<String>,
    val contactState: MutableState<String>,
    val phoneState: MutableState<String>,
    val emailState: MutableState<String>,
    val addressState: MutableState<String>,
    val statusState: MutableState<String>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // A null record means adding, so the title reads "Add Supplier"; any record gives "Edit
        // Supplier".
        val title = if (editingSupplier == null) "Add Supplier" else "Edit Supplier"
        // Built anew on each recomposition, with onSave becoming the form's onSupplierChange.
        val content = SupplierFormContent(
            onSave,
            editingSupplier,
            isEditing,
            nameState,
            contactState,
            phoneState,
            emailState,
            addressState,
            statusState
        )

        TitledCard(
            title = title,
            onDismiss = onDismiss,
            content = { content() }
        )
    }
}
