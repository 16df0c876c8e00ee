package app.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.dashboard.EditField
import api.dto.MobileShellEnvelope
import app.cache.query.FinanceRecordEntity
import app.dashboard.ComposeForms
import app.state.DashboardViewModel
import app.state.UiState
import org.json.JSONObject
import t0.show

// The customer, supplier and payment forms' small parts.

/** The form's save action: reads the party, amount, method, reference and date states and records them. */
typealias SavePaymentAction = RecordPaymentAction
/** The statement's summary: contact, phone, balance and status. */
typealias SupplierSummaryContent = ContactBalanceContent
typealias FieldValueSetter = PaymentFieldSetter
typealias SupplierFieldSetter = PaymentFieldSetter

/** Writes a field's new text into its state. */
class PaymentFieldSetter(val state: MutableState<String>, val index: Int) : (String) -> Unit {
    override fun invoke(value: String) { state.value = value }
}

/** Saves the supplier form: the edited supplier's key (none for a new one), then the trimmed fields. */
class SupplierSaveAction(
    val onSave: Function<*>, val supplier: FinanceRecordEntity?, val isEditing: Boolean, val name: MutableState<String>, val contact: MutableState<String>,
    val phone: MutableState<String>, val email: MutableState<String>, val address: MutableState<String>, val status: MutableState<String>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSave as (String?, String, String, String, String, String, String) -> Unit)(
            supplier?.localKey, name.value.trim(), contact.value.trim(), phone.value.trim(), email.value.trim(), address.value.trim(), status.value,
        )
    }
}

/** The save button's label: a new record is saved, an existing one updated. */
fun FormButtonLabel(kind: Int, record: Any?): @Composable RowScope.() -> Unit = { Text(if (record == null) "Save" else "Save Changes") }

object FormButtonLabels {
    @JvmField val customerPaymentLabel = PaymentButtons.recordPaymentReceivedButton
    @JvmField val supplierPaymentLabel = PaymentButtons.recordSupplierPaymentButton
    @JvmField val requestedStepLabel = PaymentButtons.approveButton
    @JvmField val approvedStepLabel = PaymentButtons.dispatchButton
    @JvmField val dispatchedStepLabel = PaymentButtons.receiveButton
    @JvmField val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}

/** The customer form: name, phone, email and address. Save saves, clears and closes the form. */
class CustomerForm(
    val onSave: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, val name: MutableState<Any?>, val phone: MutableState<Any?>, val email: MutableState<Any?>, val address: MutableState<Any?>,
    val visible: MutableState<Any?>, val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = (composer as Composer).show {
        EditField(name.value as String, { name.value = it }, "Customer Name *")
        EditField(phone.value as String, { phone.value = it }, "Phone")
        EditField(email.value as String, { email.value = it }, "Email")
        EditField(address.value as String, { address.value = it }, "Address")
        Button({
            val fields = listOf(name, phone, email, address).map { (it.value as String).trim() }
            onSave(fields[0], fields[1], fields[2], fields[3], false)
            listOf(name, phone, email, address).forEach { it.value = "" }
            visible.value = false
        }, Modifier.fillMaxWidth()) { Text("Save Customer") }
    }
}

/** A transfer's number, branches and status. */
class TransferSummaryContent(val status: String, val kind: Int, val json: JSONObject) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = (composer as Composer).show {
        listOf("Transfer" to ComposeForms.jsonString(json, "transfer_number"), "From" to ComposeForms.jsonString(json, "source_branch_name"),
            "To" to ComposeForms.jsonString(json, "destination_branch_name"), "Status" to ComposeForms.humanize(status)).forEach { (label, value) ->
            ComposeForms.LabeledValueRow(6, 12, 0L, label, value, composer, false)
        }
    }
}

/** A transfer's next step (0 approve, 1 dispatch, 2 receive, 3 cancel) with the action notes; then closes the sheet. */
class TransferStepAction(
    val viewModel: DashboardViewModel, val record: FinanceRecordEntity, val state: UiState, val onDone: Function0<*>, val notes: MutableState<String>, val step: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.startTransfer(record.localKey, listOf("approve", "dispatch", "receive", "cancel")[step], notes.value, state.offlineModeEnabled)
        onDone()
    }
}

/** The statement sheet's body. */
class StatementSheetBody(state: UiState, supplier: FinanceRecordEntity, rows: List<*>, balance: Double) :
    (Any?, Any?) -> Unit by SupplierStatementScreen(state, supplier, rows.filterIsInstance<SupplierStatementRow>(), balance)

val UiState.companyProfile: MobileShellEnvelope? get() = shell
val MobileShellEnvelope.printSettings get() = branding
val FinanceRecordEntity.state: Boolean get() = pendingSync
