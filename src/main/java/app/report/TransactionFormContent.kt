/*
 * Builds one of three screens, chosen by kind: a customer payment form for 0, a supplier payment
 * form for 1, and a transfer details view for any other kind, which only the second constructor
 * sets up. invoke receives the Composer and the change flags, reads the held MutableState values
 * and UiState, and emits dropdowns, text and date fields, a horizontal row node and Buttons
 * directly through the Composer. Field setters are cached with no keys, while save and
 * transfer-step actions are rebuilt whenever their inputs change. Groups and nodes open and close
 * in the same order on every pass, so the composer can match its slots between recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.buttonColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.cache.query.FinanceRecordEntity
import app.common.StatelessCallback
import app.dashboard.ComposeForms
import app.state.DashboardViewModel
import app.state.UiState
import org.json.JSONObject

/**
 * Fields are untyped where kind 2 stores non-string values in them; invoke casts each one to the
 * type its branch expects, so a field's content must match the kind.
 */
class TransactionFormContent : (Any?, Any?) -> Any {
    var kind: Int = 0
    lateinit var state: UiState
    lateinit var data: Any
    lateinit var customerState: MutableState<String>
    /**
     * For kinds 0 and 1 this holds a MutableState<String> with the amount text; for kind 2 it
     * holds the plain status String.
     */
    lateinit var amountState: Any
    lateinit var methodState: Any
    lateinit var dateState: Any
    lateinit var referenceState: Any

    /**
     * Used for kinds 0 and 1, where data is the six-argument save callback handed on to
     * SavePaymentAction. If this constructor is given kind 2 or higher, the else branch fails with
     * ClassCastException when it casts data to JSONObject.
     */
    constructor(
        kind: Int,
        state: UiState,
        data: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        customerState: MutableState<String>,
        amountState: MutableState<String>,
        methodState: MutableState<String>,
        dateState: MutableState<String>,
        referenceState: MutableState<String>,
    ) {
        this.kind = kind; this.state = state; this.data = data; this.customerState = customerState; this.amountState = amountState; this.methodState = methodState; this.dateState = dateState; this.referenceState = referenceState
    }

    // Transfer details variant: data holds the transfer JSON, amountState its status,
    // methodState the view model, dateState the record and referenceState the completion callback.
    constructor(state: UiState, viewModel: DashboardViewModel, action: Function0<*>, text: String, json: JSONObject, customerState: MutableState<String>, record: FinanceRecordEntity) {
        // Always sets kind to 2, so it can only reach the transfer details branch of invoke.
        this.kind = 2; this.data = json; this.amountState = text; this.customerState = customerState; this.methodState = viewModel; this.dateState = record; this.state = state; this.referenceState = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // UiState is read once per pass; the same instance supplies the customer or supplier list
        // and serves as a change key for the save and step actions.
        val st = state
        val rowScope = RowScopeInstance
        // Composer.Empty is what rememberedValue returns for a slot that has never been written,
        // so comparing against it tells first composition apart from a reused slot.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // If the change flags report no change and the composer allows skipping, the whole
                // form is left as emitted on the previous pass.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val customer = customerState.value
                    val customers = st.customers
                    composer.startReplaceGroup(-694014256)
                    var onCustomerSearch = composer.rememberedValue()
                    // Cached with no keys, so the callback is built on first composition and then
                    // reused for as long as this group stays in the composition.
                    if (onCustomerSearch === empty) {
                        onCustomerSearch = StatelessCallback(10)
                        composer.updateRememberedValue(onCustomerSearch)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-694012967)
                    var onCustomerChange = composer.rememberedValue()
                    if (onCustomerChange === empty) {
                        onCustomerChange = PaymentFieldSetter(customerState, 10)
                        composer.updateRememberedValue(onCustomerChange)
                    }
                    composer.endReplaceGroup()
                    // The selected customer text and the customer list from UiState drive the
                    // dropdown; picks go through the cached PaymentFieldSetter into customerState.
                    ComposeForms.CustomerDropdown(28032, onCustomerSearch as Function1<*, *>, onCustomerChange as Function1<*, *>, customer, "Customer", customers, composer)

                    // Row holding the amount and method fields
                    val rowArrangement = Arrangement.spacedBy(10.dp)
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    // The measure policy arranges children left to right with 10.dp between them,
                    // aligned to the top.
                    val measurePolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 6)
                    val compoundHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // Opens a layout node: a new ComposeUiNode is created while inserting,
                    // otherwise the existing one is reused, and the children emitted up to endNode
                    // become its contents.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered hash differs, which avoids setting it again on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compoundHash) {
                        composer.updateRememberedValue(compoundHash)
                        composer.apply(compoundHash, setHash)
                    }
                    // The modifier is applied last, after the measure policy and locals,
                    // completing the node setup before children are emitted.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    val amount = amountState as MutableState<String>
                    val amountText = amount.value
                    composer.startReplaceGroup(-1532255597)
                    var onAmountChange = composer.rememberedValue()
                    if (onAmountChange === empty) {
                        onAmountChange = PaymentFieldSetter(amount, 11)
                        composer.updateRememberedValue(onAmountChange)
                    }
                    composer.endReplaceGroup()
                    // Inside the row, weight(1f) on both the amount field and the method dropdown
                    // splits the full width evenly between them.
                    ComposeForms.FormTextField(amountText, onAmountChange as Function1<*, *>, "Amount *", with(rowScope) { Modifier.weight(1f) }, true, composer, 25008, 0)

                    val method = methodState as MutableState<String>
                    val methodText = method.value
                    val methods = listOf("cash", "transfer", "pos")
                    composer.startReplaceGroup(-1532251085)
                    // Selecting a method writes the chosen string through a cached setter; the
                    // offered values are limited to the three listed options.
                    var onMethodChange = composer.rememberedValue()
                    if (onMethodChange === empty) {
                        onMethodChange = PaymentFieldSetter(method, 12)
                        composer.updateRememberedValue(onMethodChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.OptionDropdown(methodText, methods, onMethodChange as Function1<*, *>, with(rowScope) { Modifier.weight(1f) }, composer, 432)
                    // Closes the row node, so the date and reference fields that follow are laid
                    // out below it rather than beside the amount.
                    composer.endNode()

                    val date = dateState as MutableState<String>
                    val dateText = date.value
                    composer.startReplaceGroup(-693998446)
                    var onDateChange = composer.rememberedValue()
                    if (onDateChange === empty) {
                        onDateChange = PaymentFieldSetter(date, 13)
                        composer.updateRememberedValue(onDateChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.DateField(dateText, onDateChange as Function1<*, *>, "Date", null, composer, 432, 8)

                    val reference = referenceState as MutableState<String>
                    val referenceText = reference.value
                    composer.startReplaceGroup(-693996425)
                    var onReferenceChange = composer.rememberedValue()
                    if (onReferenceChange === empty) {
                        onReferenceChange = PaymentFieldSetter(reference, 14)
                        composer.updateRememberedValue(onReferenceChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.FormTextField(referenceText, onReferenceChange as Function1<*, *>, "Reference / Notes", null, false, composer, 432, 24)

                    // Saving needs a customer and a positive amount
                    val canSave = !customerState.value.isBlank() &&
                        amount.value.toDoubleOrNull().let { it != null && it > 0.0 }
                    val buttonModifier = Modifier.fillMaxWidth(1.0f)
                    // The payment button uses a fixed container color, unlike the supplier form,
                    // which takes the theme's error color.
                    val colors = ButtonDefaults.buttonColors(Color(0xFF16A34A), 0L, composer, 14)
                    val shape = RoundedCornerShape(14)
                    composer.startReplaceGroup(-693994097)
                    // The save callback and UiState are both compared, with `or` so each changed
                    // call runs; a change in either rebuilds the action so it never saves through
                    // an old callback or state.
                    val invalid = composer.changed(data as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>) or composer.changedInstance(st)
                    var onSave = composer.rememberedValue()
                    if (invalid || onSave === empty) {
                        // The first argument 0 marks the customer payment; the action receives the
                        // field states themselves, so it reads their values at click time rather
                        // than when it is built.
                        onSave = SavePaymentAction(0, state, data as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, customerState, amount, method, reference, date)
                        composer.updateRememberedValue(onSave)
                    }
                    composer.endReplaceGroup()
                    // canSave feeds the enabled parameter, so the click action runs only when the
                    // customer and amount checks pass.
                    Button(onSave as Function0<*>, buttonModifier, canSave, shape, colors, null, null, null, null, FormButtonLabels.customerPaymentLabel, composer, 805306416, 480)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The supplier form mirrors the customer form, with these differences:
                    // FieldValueSetter replaces PaymentFieldSetter, there is no search callback,
                    // "card" is added as a method, and the button takes its color from the theme.
                    val supplier = customerState.value
                    val suppliers = st.suppliers
                    composer.startReplaceGroup(1201713607)
                    var onSupplierChange = composer.rememberedValue()
                    if (onSupplierChange === empty) {
                        onSupplierChange = FieldValueSetter(customerState, 8)
                        composer.updateRememberedValue(onSupplierChange)
                    }
                    composer.endReplaceGroup()
                    // customerState is reused here to hold the selected supplier name.
                    ComposeForms.SupplierDropdown(3456, onSupplierChange as Function1<*, *>, supplier, "Supplier", suppliers, composer)

                    // Row holding the amount and method fields
                    val rowArrangement = Arrangement.spacedBy(10.dp)
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 6)
                    val compoundHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundHash) {
                        composer.updateRememberedValue(compoundHash)
                        composer.apply(compoundHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    val amount = amountState as MutableState<String>
                    val amountText = amount.value
                    composer.startReplaceGroup(1196189185)
                    var onAmountChange = composer.rememberedValue()
                    if (onAmountChange === empty) {
                        onAmountChange = FieldValueSetter(amount, 9)
                        composer.updateRememberedValue(onAmountChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.FormTextField(amountText, onAmountChange as Function1<*, *>, "Amount *", with(rowScope) { Modifier.weight(1f) }, true, composer, 25008, 0)

                    val method = methodState as MutableState<String>
                    val methodText = method.value
                    // Four methods are offered here, against three in the customer form.
                    val methods = listOf("cash", "transfer", "pos", "card")
                    composer.startReplaceGroup(1196193953)
                    var onMethodChange = composer.rememberedValue()
                    if (onMethodChange === empty) {
                        onMethodChange = FieldValueSetter(method, 10)
                        composer.updateRememberedValue(onMethodChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.OptionDropdown(methodText, methods, onMethodChange as Function1<*, *>, with(rowScope) { Modifier.weight(1f) }, composer, 432)
                    composer.endNode()

                    val date = dateState as MutableState<String>
                    val dateText = date.value
                    composer.startReplaceGroup(1201726976)
                    var onDateChange = composer.rememberedValue()
                    if (onDateChange === empty) {
                        onDateChange = FieldValueSetter(date, 11)
                        composer.updateRememberedValue(onDateChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.DateField(dateText, onDateChange as Function1<*, *>, "Date", null, composer, 432, 8)

                    val reference = referenceState as MutableState<String>
                    val referenceText = reference.value
                    composer.startReplaceGroup(1201728997)
                    var onReferenceChange = composer.rememberedValue()
                    if (onReferenceChange === empty) {
                        onReferenceChange = FieldValueSetter(reference, 12)
                        composer.updateRememberedValue(onReferenceChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.FormTextField(referenceText, onReferenceChange as Function1<*, *>, "Reference / Notes", null, false, composer, 432, 24)

                    // Saving needs a supplier and a positive amount
                    val canSave = !customerState.value.isBlank() &&
                        amount.value.toDoubleOrNull().let { it != null && it > 0.0 }
                    val buttonModifier = Modifier.fillMaxWidth(1.0f)
                    // The container color is read from LocalColorScheme, so it follows the current
                    // theme's error color.
                    val colors = ButtonDefaults.buttonColors((composer.consume(LocalColorScheme) as ColorScheme).error, 0L, composer, 14)
                    val shape = RoundedCornerShape(14)
                    composer.startReplaceGroup(1201731325)
                    // As in the customer form, the action is rebuilt when the callback or UiState
                    // changes.
                    val invalid = composer.changed(data as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>) or composer.changedInstance(st)
                    var onSave = composer.rememberedValue()
                    if (invalid || onSave === empty) {
                        // The first argument 1 marks the supplier payment; the other arguments are
                        // laid out as in the customer branch.
                        onSave = SavePaymentAction(1, state, data as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, customerState, amount, method, reference, date)
                        composer.updateRememberedValue(onSave)
                    }
                    composer.endReplaceGroup()
                    Button(onSave as Function0<*>, buttonModifier, canSave, shape, colors, null, null, null, null, FormButtonLabels.supplierPaymentLabel, composer, 805306416, 480)
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch amountState carries the status string and data the transfer
                    // JSON, both set by the second constructor.
                    val status = amountState as String
                    val json = data as JSONObject
                    // The summary card gets its content from a cached composable lambda built from
                    // the status and the JSON.
                    ComposeForms.SectionCard("Transfer Details", rememberComposableLambda(-723857350, true, TransferSummaryContent(status, 2, json), composer), composer, 54)

                    val itemHeaders = listOf("Product", "Requested", "Approved", "Dispatched", "Received")
                    // Each element of the "items" array becomes one row of five cells: the product
                    // name and four quantities, each formatted with formatQuantity.
                    val itemRows = ComposeForms.jsonObjects(json, "items").map { item ->
                        listOf(
                            ComposeForms.jsonString(item, "product_name"),
                            ComposeForms.formatQuantity(ComposeForms.jsonDouble(item, "requested_quantity")),
                            ComposeForms.formatQuantity(ComposeForms.jsonDouble(item, "approved_quantity")),
                            ComposeForms.formatQuantity(ComposeForms.jsonDouble(item, "dispatched_quantity")),
                            ComposeForms.formatQuantity(ComposeForms.jsonDouble(item, "received_quantity")),
                        )
                    }
                    ComposeForms.DataTable("Transfer Items", itemHeaders, itemRows, composer, 54)

                    val eventHeaders = listOf("Event", "By", "Date", "Notes")
                    val eventRows = ComposeForms.jsonObjects(json, "events").map { event ->
                        val eventType = ComposeForms.humanize(ComposeForms.jsonString(event, "event_type"))
                        // An event with a blank "event_by_name" is shown as "System" in the By
                        // column.
                        var by = ComposeForms.jsonString(event, "event_by_name")
                        if (by.isBlank()) {
                            by = "System"
                        }
                        // The row cells follow the header order: the humanized event type, the
                        // actor, the "created_at" date and the notes.
                        listOf(eventType, by, ComposeForms.jsonDate(event, "created_at"), ComposeForms.jsonString(event, "notes"))
                    }
                    ComposeForms.DataTable("Events", eventHeaders, eventRows, composer, 54)

                    // customerState holds the action notes here; the same state is passed to every
                    // step action below, so whatever is typed is available when a button is
                    // clicked.
                    val notes = customerState.value
                    composer.startReplaceGroup(1562972511)
                    var onNotesChange = composer.rememberedValue()
                    if (onNotesChange === empty) {
                        onNotesChange = FieldValueSetter(customerState, 17)
                        composer.updateRememberedValue(onNotesChange)
                    }
                    composer.endReplaceGroup()
                    ComposeForms.FormTextField(notes, onNotesChange as Function1<*, *>, "Action notes", null, false, composer, 432, 24)

                    // Row holding the status action buttons
                    val rowArrangement = Arrangement.spacedBy(10.dp)
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 6)
                    val compoundHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // This row node holds up to four buttons, and each button's weight(1f) shares
                    // the width evenly among those shown.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundHash) {
                        composer.updateRememberedValue(compoundHash)
                        composer.apply(compoundHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    // Each condition sits in its own replace group that is opened even when its
                    // button is absent, so later buttons keep stable slot positions as the status
                    // changes.
                    composer.startReplaceGroup(375481922)
                    // Each value below is cast from a field that the second constructor filled.
                    val isRequested = status == "requested"
                    val viewModel = methodState as DashboardViewModel
                    val record = dateState as FinanceRecordEntity
                    val action = referenceState as Function0<*>
                    val notesState = customerState
                    if (isRequested) {
                        composer.startReplaceGroup(375483862)
                        // The view model, record, UiState and completion action are all compared
                        // so that the step action is rebuilt when any of them changes.
                        val invalid = composer.changedInstance(viewModel) or composer.changed(record) or composer.changedInstance(st) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The last argument picks the step: 0 for requested, 1 for approved, 2
                            // for dispatched or in transit, and 3 for cancel.
                            onClick = TransferStepAction(viewModel, record, st, action, notesState, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        Button(onClick as Function0<*>, with(rowScope) { Modifier.weight(1f) }, false, RoundedCornerShape(14), null, null, null, null, null, FormButtonLabels.requestedStepLabel,
                            composer, 805306368, 500)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(375491235)
                    // For example, when the status is "approved", only this button and the cancel
                    // button appear.
                    if (status == "approved") {
                        composer.startReplaceGroup(375493143)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(record) or composer.changedInstance(st) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = TransferStepAction(viewModel, record, st, action, notesState, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        Button(onClick as Function0<*>, with(rowScope) { Modifier.weight(1f) }, false, RoundedCornerShape(14), null, null, null, null, null, FormButtonLabels.approvedStepLabel,
                            composer, 805306368, 500)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(375500605)
                    // Both "dispatched" and "in_transit" lead to the same step action, index 2.
                    if (status == "dispatched" || status == "in_transit") {
                        composer.startReplaceGroup(375503382)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(record) or composer.changedInstance(st) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = TransferStepAction(viewModel, record, st, action, notesState, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        Button(onClick as Function0<*>, with(rowScope) { Modifier.weight(1f) }, false, RoundedCornerShape(14), null, null, null, null, null, FormButtonLabels.dispatchedStepLabel,
                            composer, 805306368, 500)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(375510864)
                    // Cancel is offered for every status except "received" and "cancelled",
                    // including statuses matched by none of the checks above; with "received", the
                    // row is emitted but stays empty.
                    if (status != "received" && status != "cancelled") {
                        val buttonModifier = with(rowScope) { Modifier.weight(1f) }
                        // The cancel button alone takes the theme's error color; the step buttons
                        // above pass null colors.
                        val colors = ButtonDefaults.buttonColors((composer.consume(LocalColorScheme) as ColorScheme).error, 0L, composer, 14)
                        val shape = RoundedCornerShape(14)
                        composer.startReplaceGroup(375513461)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(record) or composer.changedInstance(st) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = TransferStepAction(viewModel, record, st, action, notesState, 3)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        Button(onClick as Function0<*>, buttonModifier, false, shape, colors, null, null, null, null, FormButtonLabels.cancelLabel, composer, 805306368, 484)
                    }
                    composer.endReplaceGroup()
                    // Closes the row node that was opened for the status buttons, pairing with
                    // startReusableNode in this branch.
                    composer.endNode()
                }
            }
        }
        // Unit is returned whichever branch ran, to match the function type.
        return Unit
    }
}
