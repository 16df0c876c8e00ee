/*
 * Builds the Compose pieces of the purchase order, payment, stock transfer and unit forms, along
 * with small callable classes that each hold the MutableState they write. SheetBody picks what a
 * sheet shows: on a purchase sheet, the order screen gives way to the payment form once the paying
 * flag turns true, and StateActions is what sets it. The transfer sheet hands its branch, notes,
 * search and line states to the transfer screen, where BranchSectionContent, TransferItemsContent,
 * WidgetCardContent and SubmitTransferAction read and write them. Each edit replaces a state's
 * value, so recomposition shows the change.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import api.dto.DocumentBrandingDto
import app.cache.query.FinanceRecordEntity
import app.cache.query.ReceiptEntity
import app.dashboard.ComposeForms
import app.dashboard.SectionCard
import app.dashboard.firstNonBlankString
import app.state.DashboardViewModel
import app.state.UiState
import app.state.recordPurchase
import app.sync.PurchaseLineItem
import org.json.JSONObject
import t0.show

// The purchase order, expense and stock transfer forms' small parts.

val UiState.businessName: String get() = companyName
val UiState.cashierName: String get() = userName
/** Writes made while offline are only queued. */
val UiState.enabled: Boolean get() = offlineModeEnabled
/**
 * saleReceipt reads this first and falls back to the config's document branding only when it is
 * blank.
 */
val DocumentBrandingDto.footerText: String get() = receiptFooter

/** The purchase sheet's body (SheetContent kind 0): the order, or its payment form once Record Payment is tapped. */
@Suppress("UNCHECKED_CAST")
fun SheetBody(
    state: UiState, purchase: JSONObject, items: ArrayList<*>, payments: ArrayList<*>, onDismiss: () -> Unit, viewModel: DashboardViewModel,
    record: FinanceRecordEntity, paying: MutableState<Any?>,
): (Composer, Int) -> Unit = { composer, _ ->
    composer.show {
        // The check compares an Any? against true, so null or any other value keeps the order
        // screen; only an exact true opens the payment form.
        if (paying.value == true) {
            // With no keys, remember computes these defaults once, when the form enters
            // composition, so later changes to the purchase do not overwrite typed text; the
            // amount starts at balanceDue formatted by ComposeForms.formatQuantity.
            val amount = remember { mutableStateOf(ComposeForms.formatQuantity(balanceDue(purchase))) }
            // A purchase with no payment_method, or a blank one, defaults to "cash".
            val method = remember { mutableStateOf(firstNonBlankString(purchase, "payment_method").ifBlank { "cash" }) }
            val date = remember { mutableStateOf(ComposeForms.todayDate()) }
            SectionCard("Record Payment") {
                // The unchecked cast lets the Any? flag be passed where MutableState<Boolean> is
                // required, and the form lambda is invoked directly with the current composer and
                // a changed mask of 0.
                FormContentLambda(PaymentRecorder(viewModel, record, onDismiss, paying as MutableState<Boolean>), state, amount, method, date)(currentComposer, 0)
            }
        } else PurchaseOrderScreen(state, purchase, items as ArrayList<JSONObject>, payments as ArrayList<JSONObject>, onDismiss, viewModel, record, paying)()
    }
}

/** The transfer request sheet's body (SheetContent kind 1): branches, items and the request button. */
@Suppress("UNCHECKED_CAST")
fun SheetBody(
    state: UiState, viewModel: DashboardViewModel, onDismiss: () -> Unit, source: MutableState<Any?>, target: MutableState<Any?>,
    notes: MutableState<Any?>, search: MutableState<Any?>, items: MutableState<Any?>,
): (Composer, Int) -> Unit = { composer, _ ->
    composer.show { PurchaseOrderScreen(state, viewModel, onDismiss, source, target as MutableState<Long>, notes, search, items as MutableState<List<*>>)() }
}

/**
 * A positive balance_due wins; otherwise the due is total_amount less paid_amount, floored at
 * zero. For example, with balance_due 0, total 200 and paid 50 the result is 150, and with paid
 * 250 it is 0.
 */
fun balanceDue(purchase: JSONObject) = app.dashboard.optDoubleField(purchase, "balance_due").takeIf { it > 0.0 }
    ?: (app.dashboard.optDoubleField(purchase, "total_amount") - app.dashboard.optDoubleField(purchase, "paid_amount")).coerceAtLeast(0.0)

/** Receives the purchase into stock, then closes its sheet. */
class ReceivePurchaseAction(
    private val viewModel: DashboardViewModel, private val purchase: FinanceRecordEntity, private val state: UiState, private val onDone: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The offline flag is read when tapped, from the UiState captured when this action was
        // built, and onDone is called right after runWithStatus without waiting on any value from
        // it here.
        viewModel.runWithStatus("Receiving purchase...") { viewModel.recordPurchase(purchase.localKey, state.offlineModeEnabled) }
        onDone()
    }
}

/** Opens what [state] shows (the payment form). */
class StateActions(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * Setting true is the switch that SheetBody tests to show the payment form in place of the
     * order screen.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (state as MutableState<Any?>).value = true }
}

/**
 * Holding each label lambda in an object makes it one shared instance for every caller, not a new
 * lambda on each composition.
 */
object ReportButtonLabels {
    val close: @Composable RowScope.() -> Unit = { Text("Close") }
    val receive: @Composable RowScope.() -> Unit = { Text("Receive") }
    val recordPayment: @Composable RowScope.() -> Unit = { Text("Record Payment") }
    val submitTransfer: @Composable RowScope.() -> Unit = { Text("Request") }
}

object ColorSchemeDefaults {
    @JvmField val Default: @Composable RowScope.() -> Unit = { Text("Save Purchase Order") }
}

object FormSingletons {
    /**
     * The submit button label of the payment form.
     */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Save Payment") }
}

object ReportSupport {
    /**
     * The server reference wins; a sale that has none yet is described by its local reference.
     */
    fun describe(receipt: ReceiptEntity) = "sale " + (receipt.serverReference ?: receipt.localReference)
}

/** Writes a field's text into its state. */
class ImageUtils(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    /**
     * Each call replaces the whole value with the field's current text.
     */
    override fun invoke(value: String) { state.value = value }
}

class ItemActionFactory(private val state: MutableState<*>, private val kind: Int) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String) { (state as MutableState<String>).value = value }
}

class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Boolean) -> Unit {
    /**
     * Writes the Boolean into an Any? state, which is how a flag such as paying can be turned on
     * or off from a switch-style callback.
     */
    override fun invoke(value: Boolean) { state.value = value }
}

/** Drops line [index] from the order. */
class ItemDeleteAction(private val lines: MutableState<List<*>>, private val index: Int, private val kind: Int) : () -> Unit {
    /**
     * filterIndexed builds a new list, and assigning it triggers recomposition; later lines shift
     * down one, so [a, b, c] with index 1 becomes [a, c]. The index is fixed at construction, so
     * it removes whatever sits at that slot when tapped.
     */
    override fun invoke() { lines.value = lines.value.filterIndexed { i, _ -> i != index } }
}

/** The payment form's submit: amount, method and date, queued only while offline. */
class SubmitClickAction(
    private val onSubmit: Function4<*, *, *, *, *>, private val state: UiState, private val amount: MutableState<*>, private val method: MutableState<*>,
    private val date: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSubmit as (Any?, Any?, Any?, Any?) -> Any?)((amount.value as String).toDouble(), method.value, date.value, state.offlineModeEnabled)
    }
}

object SelectionReset {
    /**
     * Writing intValue makes every reader of the state recompose with the new index.
     */
    fun selectIndex(state: MutableIntState, index: Int) { state.intValue = index }
}

object ItemsContentSingletons {
    val searchPlaceholder: @Composable () -> Unit = { Text("Search products to order") }
    /**
     * A null content description leaves the icon out of accessibility announcements, since the
     * placeholder text already says what the field is for.
     */
    val searchLeadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
    val stockSearchPlaceholder: @Composable () -> Unit = { Text("Search products to transfer") }
    val stockSearchLeadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
}

/** A transfer line's card: the product, the quantity to move, and a remove button. */
class WidgetCardContent(private val index: Int, private val kind: Int, private val line: PurchaseLineItem, private val lines: MutableState<List<*>>) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.show {
        // Keying on productLocalKey resets the text when another product lands in this slot, as it
        // does after a delete shifts the lines up.
        var quantity by remember(line.productLocalKey) { mutableStateOf(ComposeForms.formatQuantity(line.requestedQuantity)) }
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(line.productName, fontWeight = FontWeight.SemiBold)
                Text(line.sku.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            ComposeForms.EditField(quantity, { text ->
                quantity = text
                // The typed text is always kept so partial input stays visible, but the list
                // changes only when the text parses as a number; blank or "abc" leaves the line
                // alone. The copy is made from the line captured at construction, which replaces
                // the entry at index.
                text.toDoubleOrNull()?.let { q -> lines.value = lines.value.mapIndexed { i, it -> if (i == index) line.copy(requestedQuantity = q) else it } }
            }, "Quantity", Modifier.width(120.dp), true)
            // Delete shares this card's index, so it drops the same slot that the quantity field
            // edits.
            IconButton(ItemDeleteAction(lines, index, kind)) { Icon(Icons.Filled.Delete, contentDescription = "Remove ${line.productName}") }
        }
    }
}

/** From and to branches (the workspace's branches) and the request's notes. */
class BranchSectionContent(
    private val state: UiState, private val source: MutableState<*>, private val target: MutableState<Long>, private val notes: MutableState<*>,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Entries that are not FinanceRecordEntity are dropped, and each payload becomes an (id
        // text, name or else code) pair; a payload that is not valid JSON makes the JSONObject
        // constructor throw here.
        val branches = state.transferBranches.filterIsInstance<FinanceRecordEntity>().map { JSONObject(it.payloadJson) }
            .map { it.optLong("id").toString() to firstNonBlankString(it, "name", "code") }
        // Ids travel as text in the picker and are parsed back with toLong when stored.
        ComposeForms.Picker("From branch", source.value.toString(), branches, { (source as MutableState<Any?>).value = it.toLong() })
        // A target of 0 or less shows an empty choice, and the source branch is left out of the
        // "to" list by matching id text, so with source 3 the entry "3" is hidden.
        ComposeForms.Picker("To branch", target.value.takeIf { it > 0 }?.toString().orEmpty(), branches.filter { it.first != source.value.toString() }, { target.value = it.toLong() })
        ComposeForms.EditField(notes.value as String, { (notes as MutableState<Any?>).value = it }, "Notes")
    }
}

/** The transfer's item picker and lines (ItemsContent's stock tab). */
class TransferItemsContent(private val state: UiState, private val search: MutableState<*>, private val items: MutableState<List<*>>, private val kind: Int) {
    /**
     * The search state is cast to String for ItemsContent, and kind is passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() = ItemsContent(state, search as MutableState<String>, items, kind)(currentComposer, 0)
}

/** Requests the transfer through PosActionLambda (kind 0), then closes the sheet. */
class SubmitTransferAction(
    private val viewModel: DashboardViewModel, private val state: UiState, private val onDone: () -> Unit, private val source: MutableState<*>,
    private val target: MutableState<*>, private val notes: MutableState<*>, private val items: MutableState<*>, private val kind: Int,
) : () -> Unit {
    /**
     * Every state is forwarded as MutableState<Any?> with this action's kind, and PosActionLambda
     * handles the request and onDone.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = PosActionLambda(viewModel, state, onDone, source as MutableState<Any?>, target as MutableState<Any?>,
        notes as MutableState<Any?>, items as MutableState<Any?>, kind)()
}

/** The unit form (SheetContent kind 2): name, symbol, type, conversion factor and active, saved through PosActionLambda kind 2. */
class UnitFormBody(
    private val onSave: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, private val name: MutableState<Any?>, private val symbol: MutableState<Any?>, private val type: MutableState<Any?>,
    private val factor: MutableState<Any?>, private val active: MutableState<Any?>, private val visible: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.show {
        // queueOnly starts false, and no control in this form changes it before it is handed to
        // PosActionLambda.
        val queueOnly = remember { mutableStateOf<Any?>(false) }
        ComposeForms.EditField(name.value as String, { name.value = it }, "Unit Name *")
        ComposeForms.EditField(symbol.value as String, { symbol.value = it }, "Symbol *")
        // Each option is a value and label pair whose label has its first letter upper-cased, so
        // "weight" shows as "Weight".
        ComposeForms.Picker("Unit Type", type.value as String, listOf("weight", "volume", "count", "length", "custom").map { it to it.replaceFirstChar(Char::uppercase) },
            { type.value = it })
        // The factor is kept as text here; the value is passed on to PosActionLambda as typed.
        ComposeForms.EditField(factor.value as String, { factor.value = it }, "Conversion Factor", isNumber = true)
        Row(verticalAlignment = Alignment.CenterVertically) { Text("Active", Modifier.weight(1f)); Switch(active.value as Boolean, { active.value = it }) }
        // Save hides the sheet right after the save action runs, and stays disabled until both
        // name and symbol hold some non-whitespace text.
        Button({ PosActionLambda(onSave, name, symbol, type, factor, active, queueOnly)(); visible.value = false }, Modifier.fillMaxWidth(),
            (name.value as String).isNotBlank() && (symbol.value as String).isNotBlank()) { Text("Save") }
    }
}

// FormContentLambda's search-bar variant (mode 2), which no screen builds: a filter toggle, a reset, a sync button.
class StateClickAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * Anything other than an exact true becomes true, and true becomes false, so a null state
     * turns on at the first tap.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (state as MutableState<Any?>).value = state.value != true }
}

class ComposeLambda4(private val state: UiState, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.show {
        // The padding keeps the label from touching the filter icon.
        Icon(Icons.Filled.FilterList, contentDescription = null); Text("Filters", Modifier.padding(start = 6.dp))
    }
}

class PurchaseCreateContinuation(private val first: MutableState<*>, private val second: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (first as MutableState<Any?>).value = false; (second as MutableState<Any?>).value = "" }
}

class ViewModelAction(private val viewModel: DashboardViewModel, private val kind: Int) : () -> Unit {
    /**
     * Taps hand straight off to the view model's sync; this class adds no status or guard of its
     * own.
     */
    override fun invoke() = viewModel.startSync()
}

class SectionCardLambda(private val state: UiState, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.show { Icon(Icons.Filled.Sync, contentDescription = "Sync") }
}

class StateContentLambda(private val state: MutableState<*>, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composer.show {
        // The reset button exists only while the flag is exactly true, and tapping it sets false,
        // which removes the button on the next recomposition.
        if (state.value == true) IconButton({ (state as MutableState<Any?>).value = false }) { Icon(Icons.Filled.Refresh, contentDescription = "Reset") }
    }
}

/**
 * One shared instance of each search bar slot, reused by every caller.
 */
object SearchBarSingletons {
    val iconButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = "Reset") }
    val placeholder: @Composable () -> Unit = { Text("Search") }
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
}
