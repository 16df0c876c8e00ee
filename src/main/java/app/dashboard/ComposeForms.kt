/*
 * Supplies the building blocks the dashboard screens share: sign-in fields and workspace rows,
 * sheets, cards, tables, dropdowns and text fields, as well as the product form and the payments,
 * suppliers, purchases, transfers and expenses screens. toJsonObject and firstNonBlankString read
 * a FinanceRecordEntity's payloadJson leniently: a payload that doesn't parse becomes an empty
 * object, and missing or blank values become "" or 0.0. The screens build their rows from those
 * values. Each screen keeps its open sheet, edited record or pending delete in remembered states,
 * and hands actions to DashboardViewModel or to action classes such as PaymentRecordAction and
 * DeleteEntryAction. Many JvmStatic members take a Composer and compose a Composable function with
 * its defaults through show, or forward to another member under a second name.
 */
package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import t0.show
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.cache.query.CustomerEntity
import app.cache.query.FinanceRecordEntity
import app.receipt.PrinterContext
import app.receipt.ReceiptDocument
import app.report.DeleteEntryAction
import app.report.ModalBottomSheetContent
import app.report.ModalSheetContent
import app.report.PaymentButtons
import app.report.PaymentRecordAction
import app.report.SupplierSheetContent
import app.report.SupplierStatementRow
import app.state.DashboardViewModel
import app.state.UiState
import app.state.SupplierSaver
import org.json.JSONObject
import t0.color
import t0.slot
import java.util.Locale
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableIntStateOf
import app.cache.query.ProductEntity
import app.report.ProductFormContent
import app.report.ProductSaveAction
import app.report.ProductScreens
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.MutableState
import app.report.PurchaseOrderSheet
import app.report.SheetContent
import app.report.TransactionFormContent
import app.report.ExpenseBottomSheetContent
import app.report.RequestDetailsContent
import app.sync.PurchaseDraftLine
import org.json.JSONArray

/** Forms, rows and JSON helpers the screens share. */
object ComposeForms {
    // Sign-in forms
    @JvmStatic fun TextFieldHelper(
        value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier, isPassword: Boolean, composer: Composer, changed: Int, default: Int,
    ) = composer.show {
        // A password field masks its text and asks for the password keyboard; any other field
        // shows its text with the default keyboard.
        OutlinedTextField(
            value, onValueChange, modifier, label = { Text(label) }, singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        )
    }

    /**
     * Forwards to SessionRow, which stays enabled on this path.
     */
    @JvmStatic fun RecentSessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { SessionRow(label, subtitle, detail, onClick) }

    /** A workspace to open: its name, who and where, as a card that opens it when tapped. */
    @Composable
    fun SessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, enabled: Boolean = true) {
        // A disabled card ignores taps.
        Card(onClick, Modifier.fillMaxWidth().padding(top = 10.dp), enabled) {
            Column(Modifier.padding(16.dp)) {
                Text(label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                // The third line is left out when detail is blank.
                if (detail.isNotBlank()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    // The product form
    /** Add or edit a product: the form's three steps (details, classification, pricing and settings), Back, Next and Save. */
    @Composable
    fun ProductEditor(state: UiState, viewModel: DashboardViewModel, product: ProductEntity?, onDismiss: () -> Unit) {
        // Read once per composition of the editor; each field below takes its starting text from
        // this JSON unless the product supplies a value.
        val json = remember { ProductScreens.productJson(product) }
        // A given value wins over the JSON, and optString gives an empty string for a missing key.
        fun text(key: String, value: String? = null) = mutableStateOf(value ?: json.optString(key))
        fun flag(key: String, default: Boolean) = mutableStateOf(json.optBoolean(key, default))
        // Steps run from 0 to 2: Back shows above 0 and Next below 2.
        val step = remember { mutableIntStateOf(0) }
        val name = remember { text("name", product?.name) }
        val sku = remember { text("sku", product?.sku) }
        val barcode = remember { text("barcode", product?.barcode) }
        val category = remember { text("category_name", product?.category) }
        val unit = remember { text("unit_name", product?.unit) }
        val description = remember { text("description") }
        // A missing item type starts as stock_item and a missing serial mode as none; the value is
        // always given here, so the blank key is never looked up.
        val itemType = remember { text("", json.optString("item_type").ifBlank { "stock_item" }) }
        val serial = remember { text("", json.optString("serial_tracking_mode").ifBlank { "none" }) }
        val generic = remember { text("generic_name") }
        val dosage = remember { text("dosage_form") }
        val price = remember { text("", product?.price?.toString()) }
        val cost = remember { text("cost_price") }
        val initial = remember { text("initial_stock") }
        val low = remember { text("min_stock_level") }
        // A new product starts as active.
        val status = remember { text("", product?.status ?: "active") }
        // Inventory tracking defaults on, while batch, decimal quantity and controlled default
        // off.
        val track = remember { flag("track_inventory", true) }
        val batch = remember { flag("requires_batch", false) }
        val decimal = remember { flag("allow_decimal_qty", false) }
        val controlled = remember { flag("is_controlled", false) }
        // Starts off each time the editor opens and is not read from the product.
        val offline = remember { mutableStateOf(false) }
        val image = remember { mutableStateOf<String?>(null) }
        val imageLabel = remember { mutableStateOf("Choose Image") }
        // The picked content URI is kept as text for ProductSaveAction, and the label changes only
        // when a URI comes back.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            image.value = uri?.toString()
            if (uri != null) imageLabel.value = "Image selected"
        }
        val context = LocalContext.current
        // The sheet closes through onDismiss only when SheetForm reports false.
        SheetForm(if (product == null) "Add Product" else "Edit Product", true, { if (!it) onDismiss() }) {
            // The first argument tells ProductFormContent whether itemType is "service". The
            // states go in by reference, so edits made there show up in the step and service
            // checks here.
            ProductFormContent(itemType.value == "service", picker, step, name, sku, barcode, state, category, unit, description, itemType, serial,
                generic, dosage, price, cost, initial, low, imageLabel, status, track, batch, decimal, controlled, offline)(this)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Back and Next move the step by one: on step 0 only Next shows, and on step 2
                // only Back.
                if (step.intValue > 0) OutlinedButton({ step.intValue-- }, Modifier.weight(1f)) { Text("Back") }
                if (step.intValue < 2) OutlinedButton({ step.intValue++ }, Modifier.weight(1f)) { Text("Next") }
            }
            // Save shows on every step, so a product can be saved from step 0 with the later
            // fields left at their starting values.
            SaveButton(true) {
                ProductSaveAction(product != null, viewModel, product, onDismiss, image, context, sku, name, barcode, category, unit, generic, dosage,
                    description, itemType, serial, price, cost, low, status, track, batch, decimal, controlled, offline, initial)()
            }
        }
    }

    // Customers, suppliers and payments
    @JvmStatic fun toJsonObject(record: FinanceRecordEntity): JSONObject = runCatching { JSONObject(record.payloadJson) }.getOrElse { JSONObject() }
    /**
     * Same object as toJsonObject: a payload that fails to parse gives an empty JSONObject, so no
     * exception reaches the caller.
     */
    @JvmStatic fun toJson(record: FinanceRecordEntity) = toJsonObject(record)
    /**
     * Another name for toJsonObject.
     */
    @JvmStatic fun recordJson(record: FinanceRecordEntity) = toJsonObject(record)
    /**
     * Tries the keys in order and returns, as text, the first value that is present, not JSON null
     * and not blank; numbers come out through toString, so 12 reads "12". With keys reference and
     * purchase_number, {"reference": null, "purchase_number": "PO-7"} gives "PO-7", and when no
     * key is usable the result is "".
     */
    @JvmStatic fun firstNonBlankString(json: JSONObject, vararg keys: String): String =
        keys.firstNotNullOfOrNull { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.toString()?.takeIf { it.isNotBlank() } }.orEmpty()
    @JvmStatic fun firstValue(json: JSONObject, vararg keys: String) = firstNonBlankString(json, *keys)
    @JvmStatic fun stringField(json: JSONObject, key: String) = firstNonBlankString(json, key)
    @JvmStatic fun jsonString(json: JSONObject, key: String) = firstNonBlankString(json, key)
    /**
     * A missing or non-numeric value reads 0.0: "12.5" gives 12.5 and "n/a" gives 0.0.
     */
    @JvmStatic fun numberField(json: JSONObject, key: String) = firstNonBlankString(json, key).toDoubleOrNull() ?: 0.0
    @JvmStatic fun jsonDouble(json: JSONObject, key: String) = numberField(json, key)
    /** The day part of a date or timestamp field, else of "date". */
    @JvmStatic fun dateField(json: JSONObject, key: String) = firstNonBlankString(json, key, "date").take(10)
    /**
     * Same as dateField, which keeps the first ten characters (the yyyy-mm-dd part of an ISO
     * timestamp) and falls back to the "date" key when the named one is missing or blank.
     */
    @JvmStatic fun jsonDate(json: JSONObject, key: String) = dateField(json, key)
    /**
     * A missing is_incoming reads false, so the record counts as outgoing.
     */
    @JvmStatic fun isInflow(json: JSONObject) = json.optBoolean("is_incoming")
    /**
     * Splits on underscores and spaces, drops empty pieces and capitalises each: "cash__in hand"
     * gives "Cash In Hand".
     */
    @JvmStatic fun humanize(text: String) = text.split('_', ' ').filter { it.isNotBlank() }.joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
    @JvmStatic fun displayLabel(text: String) = humanize(text)
    /**
     * Whole numbers drop their decimals (3.0 gives "3"); others keep two, with a dot whatever the
     * device locale (2.5 gives "2.50").
     */
    @JvmStatic fun formatQuantity(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else String.format(Locale.US, "%.2f", value)
    /**
     * A missing array gives an empty list, and entries that aren't objects are skipped.
     */
    @JvmStatic fun jsonObjects(json: JSONObject, key: String): List<JSONObject> =
        json.optJSONArray(key)?.let { array -> (0 until array.length()).mapNotNull { array.optJSONObject(it) } }.orEmpty()
    @JvmStatic fun todayDate(): String = app.report.dayText(System.currentTimeMillis())
    /**
     * Tries name, then supplier_name, then the record's reference, and gives "" when none is set.
     */
    fun supplierName(record: FinanceRecordEntity) = firstNonBlankString(toJsonObject(record), "name", "supplier_name").ifBlank { record.reference.orEmpty() }

    /** Ledger table rows (date, reference, description, bill, payment, running balance), oldest first. */
    @JvmStatic fun buildLedgerRows(rows: List<SupplierStatementRow>): List<List<String>> {
        // The running balance starts at zero on each call.
        var balance = 0.0
        // Dates are sorted as text, which puts yyyy-mm-dd strings in day order.
        return rows.sortedBy { it.date }.map { row ->
            val bill = row.type == "purchase"
            // A purchase raises the balance and anything else lowers it: a purchase of 1000 then a
            // payment of 400 gives balances of 1000 and 600.
            balance += if (bill) row.amount else -row.amount
            // Each row puts the amount in the bill or payment column and "-" in the other.
            listOf(row.date, row.reference, row.description, if (bill) CheckoutScreens.formatCurrency(row.amount) else "-",
                if (bill) "-" else CheckoutScreens.formatCurrency(row.amount), CheckoutScreens.formatCurrency(balance))
        }
    }

    /** A sheet's heading (title, subtitle, close) over its content. */
    @Composable
    fun SheetCard(title: String, subtitle: String?, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
        // The whole sheet scrolls, heading included, with 20dp at the sides and 24dp below the
        // last item.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    // A null or blank subtitle leaves no empty line.
                    if (!subtitle.isNullOrBlank()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                IconButton(onDismiss) { Icon(Icons.Filled.Close, contentDescription = "Close") }
            }
            // Content draws in the same column, below the heading.
            content()
        }
    }

    /**
     * slot turns content into the sheet's body, and !! throws NullPointerException if it yields
     * null; the result of onDismiss is ignored.
     */
    @JvmStatic fun FormSheet(title: String, subtitle: String?, onDismiss: Function0<*>, content: Any, composer: Composer, changed: Int, default: Int) =
        composer.show { SheetCard(title, subtitle, { onDismiss() }) { slot(content)!!() } }

    @JvmStatic fun SectionCard(title: String, content: Any, composer: Composer, changed: Int) = composer.show { Section(title) { slot(content)!!() } }
    /**
     * Another name for SectionCard.
     */
    @JvmStatic fun OptionGroup(title: String, content: Any, composer: Composer, changed: Int) = SectionCard(title, content, composer, changed)

    @Composable
    fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
        // ElevatedCard sets each section apart from the plain cards around it.
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                content()
            }
        }
    }

    /**
     * Every cell is 130dp wide and the table scrolls sideways, so five columns take 650dp and are
     * never squeezed; a short row just ends early.
     */
    @JvmStatic fun DataTable(title: String, headers: List<String>, rows: List<List<String>>, composer: Composer, changed: Int) = composer.show {
        Section(title) {
            Column(Modifier.horizontalScroll(rememberScrollState())) {
                // Header cells are semibold, and body cells use the default weight.
                Row { headers.forEach { TableCell(it, 130, FontWeight.SemiBold) } }
                rows.forEach { row -> Row { row.forEach { TableCell(it, 130) } } }
            }
        }
    }

    @Composable
    fun TableCell(text: String, width: Int, weight: FontWeight? = null, color: Color = Color.Unspecified) =
        Text(text, Modifier.width(width.dp).padding(8.dp), color, fontWeight = weight, style = MaterialTheme.typography.bodySmall)

    /**
     * Puts the app.common chip in a fixed-width padded box, so it lines up with TableCell columns.
     */
    @Composable
    fun StatusChip(text: String, width: Int, color: Color) = Box(Modifier.width(width.dp).padding(8.dp)) { app.common.StatusChip(text, color) }
    /**
     * The colour arrives packed in a Long and is unpacked with color().
     */
    @JvmStatic fun StatusChip(text: String, width: Int, color: Long, composer: Composer, changed: Int) = composer.show { StatusChip(text, width, color.color()) }

    /** A label and its value on one line; the value in [color] (when given) and bold when emphasized. */
    @JvmStatic fun LabeledValueRow(changed: Int, default: Int, color: Long, label: String, value: String, composer: Composer, emphasized: Boolean) =
        composer.show { app.dashboard.LabeledValueRow(label, value, if (color == 0L) Color.Unspecified else color.color(), emphasized) }

    /**
     * Casts onChange to a String handler without a check, so a function with another parameter
     * type fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun FormTextField(value: String, onChange: Function1<*, *>, label: String, modifier: Modifier?, numeric: Boolean, composer: Composer, changed: Int, default: Int) =
        textField(value, onChange as (String) -> Unit, label, modifier, numeric, composer, changed, default)
    /**
     * Same unchecked cast as FormTextField, then draws the date field with its yyyy-mm-dd hint.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun DateField(value: String, onChange: Function1<*, *>, label: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        dateField(value, onChange as (String) -> Unit, label, modifier, composer, changed, default)

    /**
     * The shown value and the option labels are both humanised, so "mobile_money" appears as
     * "Mobile Money" while onChange still gets "mobile_money".
     */
    @JvmStatic fun OptionDropdown(value: String, options: List<String>, onChange: Function1<*, *>, modifier: Modifier, composer: Composer, changed: Int) =
        composer.show { Dropdown(displayLabel(value), options.map { it to displayLabel(it) }, onChange, modifier) }

    /**
     * Options pair each customer's localKey with its name, and every entry must be a
     * CustomerEntity.
     */
    @JvmStatic fun CustomerDropdown(changed: Int, onSearch: Function1<*, *>, onChange: Function1<*, *>, selected: String, label: String, customers: List<*>, composer: Composer) =
        composer.show { PartyDropdown(label, selected, customers.map { (it as CustomerEntity).localKey to it.name }, onChange) }

    /**
     * Suppliers are picked by localKey and labelled through supplierName; every entry must be a
     * FinanceRecordEntity.
     */
    @JvmStatic fun SupplierDropdown(changed: Int, onChange: Function1<*, *>, selected: String, label: String, suppliers: List<*>, composer: Composer) =
        composer.show { PartyDropdown(label, selected, suppliers.map { (it as FinanceRecordEntity).localKey to supplierName(it) }, onChange) }

    /** Picks a party by its local key, showing its name. */
    @Composable
    fun PartyDropdown(label: String, selected: String, parties: List<Pair<String, String>>, onChange: Function1<*, *>) =
        Dropdown(parties.firstOrNull { it.first == selected }?.second ?: "Choose ${label.lowercase()}", parties, onChange, Modifier.fillMaxWidth())

    /** A button showing [shown] that opens a menu of the options (value to label) and hands on the picked value. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Dropdown(shown: String, options: List<Pair<String, String>>, onChange: Function1<*, *>, modifier: Modifier) {
        // Each dropdown keeps its own open flag, so menus open independently.
        var open by remember { mutableStateOf(false) }
        Box(modifier) {
            // The full-width button shows the current label, cut to one line with an ellipsis.
            OutlinedButton({ open = true }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
                Text(shown, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
            }
            // Tapping outside closes the menu without a change.
            DropdownMenu(open, { open = false }) {
                // Closes the menu first, then hands on the option's value rather than its label.
                options.forEach { (value, label) -> DropdownMenuItem({ Text(label) }, { open = false; (onChange as (String) -> Any?)(value) }) }
            }
        }
    }

    /** A button that renders [document] as a PDF and offers it to a viewer or printer. */
    @JvmStatic fun PrintButton(label: String, document: ReceiptDocument, modifier: Modifier?, composer: Composer, changed: Int) = composer.show {
        val context = LocalContext.current
        // Building the PDF and launching the chooser both run inside runCatching, so a failure in
        // either shows a short toast instead of crashing.
        OutlinedButton({
            runCatching {
                // PrinterContext writes the PDF and gives its URI, and the type lets the chooser
                // list PDF apps.
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(PrinterContext(context).createPdfUri(document), "application/pdf")
                // The read grant lets the chosen app open the URI, and NEW_TASK lets the chooser
                // start from a context that isn't an Activity.
                context.startActivity(Intent.createChooser(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), label).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.onFailure { Toast.makeText(context, "Could not open the PDF", Toast.LENGTH_SHORT).show() }
        }, modifier ?: Modifier.fillMaxWidth()) { Icon(Icons.Filled.Print, contentDescription = null); Text(label, Modifier.padding(start = 8.dp)) }
    }

    /** One payment: reference, date and party, the signed amount and the method; a queued one says so. */
    @Composable
    fun PaymentListItem(reference: String, subtitle: String, amount: String, method: String, pending: Boolean, onClick: () -> Unit) = ListItem(
        headlineContent = { Text(reference, fontWeight = FontWeight.SemiBold) },
        supportingContent = { Text(if (pending) "$subtitle | queued" else subtitle) },
        trailingContent = {
            Column(horizontalAlignment = Alignment.End) {
                // The colour follows the text's sign: a leading + draws green and anything else
                // the error colour, so amounts must come already signed.
                Text(amount, color = if (amount.startsWith("+")) Color(0xFF16A34A) else MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                // The method (or status, on the showActionButton path) is humanised before it is
                // shown.
                Text(displayLabel(method), style = MaterialTheme.typography.labelMedium)
            }
        },
        modifier = Modifier.clickable(onClick = onClick),
    )

    /**
     * Confirming closes the dialog before running onConfirm, and the confirm label always reads
     * "Yes, delete".
     */
    @Composable
    fun Confirm(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
        onDismiss, { TextButton({ onDismiss(); onConfirm() }) { Text("Yes, delete") } }, dismissButton = { TextButton(onDismiss) { Text("Cancel") } }, text = { Text(text) },
    )

    /**
     * skipPartiallyExpanded opens the sheet fully in one step.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Sheet(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
        ModalBottomSheet(onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), content = content)

    /** The payments module: receive from a customer, pay a supplier, and every payment, newest first. */
    @JvmStatic @Composable
    fun SupplierPaymentsSummary(state: UiState, viewModel: DashboardViewModel) {
        // Which payment sheet is open: 0 to receive, 1 to pay a supplier, null for none.
        val sheet = remember { mutableStateOf<Int?>(null) }
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Button({ sheet.value = 0 }, Modifier.weight(1f)) { PaymentButtons.receiveIconButton(this, currentComposer, 0) }
                OutlinedButton({ sheet.value = 1 }, Modifier.weight(1f)) { PaymentButtons.paySupplierButton(this, currentComposer, 0) }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // Payments are sorted newest first by createdAt and keyed by localKey, and
                // LazyColumn needs those keys to be unique.
                items(state.payments.map { it as FinanceRecordEntity }.sortedByDescending { it.createdAt }, key = { it.localKey }) {
                    PaymentButtons.paymentRowSummary(it, currentComposer, 0)
                }
            }
        }
        // The sheet draws after the list, with no party preselected, and clears this state when
        // dismissed.
        sheet.value?.let { PaymentSheet(state, viewModel, { sheet.value = null }, it, "") }
    }

    /** "Receive Customer Payment" (kind 0) or "Pay Supplier" (kind 1), recorded through PaymentRecordAction. */
    @Composable
    fun PaymentSheet(state: UiState, viewModel: DashboardViewModel, onDismiss: () -> Unit, kind: Int, party: String) {
        // PaymentRecordAction gets this flag; once it turns false, the next composition dismisses
        // the sheet instead of drawing it.
        val open = remember { mutableStateOf(true) }
        // return onDismiss() both dismisses and leaves, because onDismiss returns Unit.
        if (!open.value) return onDismiss()
        // Five remembered fields in a fixed order: 0 is the party given, 2 the method starting at
        // cash, 3 today's date, and 1 and 4 start empty. The count never changes, so each remember
        // keeps its slot.
        val fields = List(5) { remember { mutableStateOf(if (it == 0) party else if (it == 2) "cash" else if (it == 3) todayDate() else "") } }
        Sheet(onDismiss) {
            // ModalSheetContent gets the fields by position along with the kind, and returns a
            // body invoked with the sheet's scope.
            ModalSheetContent(onDismiss, state, PaymentRecordAction(viewModel, open, kind), fields[0], fields[1], fields[2], fields[3], fields[4], kind)
                .invoke(this, currentComposer, 0)
        }
    }

    /**
     * Opens the receive-payment sheet, kind 0, with no party chosen.
     */
    @JvmStatic @Composable
    fun PaymentEntrySheet(state: UiState, viewModel: DashboardViewModel, onDismiss: () -> Unit) = PaymentSheet(state, viewModel, onDismiss, 0, "")
    /**
     * Opens the pay-supplier sheet, kind 1, with no supplier chosen.
     */
    @JvmStatic @Composable
    fun supplierPicker(state: UiState, viewModel: DashboardViewModel, onDismiss: () -> Unit) = PaymentSheet(state, viewModel, onDismiss, 1, "")

    /** The suppliers module: Add Supplier, and each supplier's card with its balance, statement, payment, edit and delete. */
    @JvmStatic @Composable
    fun supplierListScreen(state: UiState, viewModel: DashboardViewModel) {
        // Each overlay has its own state: the form and its record (null adds a new one), the
        // statement, the pay sheet and the pending delete.
        val editing = remember { mutableStateOf<FinanceRecordEntity?>(null) }
        val form = remember { mutableStateOf(false) }
        val statement = remember { mutableStateOf<FinanceRecordEntity?>(null) }
        val paying = remember { mutableStateOf<FinanceRecordEntity?>(null) }
        val deleting = remember { mutableStateOf<Any?>(null) }
        // Sorted by supplierName, ignoring case; entries must be FinanceRecordEntity.
        val suppliers = state.suppliers.map { it as FinanceRecordEntity }.sortedBy { supplierName(it).lowercase() }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item { Button({ editing.value = null; form.value = true }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Add Supplier") } }
            if (suppliers.isEmpty()) item { Text("No suppliers found", Modifier.padding(24.dp)) }
            items(suppliers, key = { it.localKey }) { supplier ->
                Section(supplierName(supplier)) {
                    // The balance is read from the payload's balance field and is 0.0 when missing
                    // or not numeric.
                    app.report.ContactBalanceContent(supplier, numberField(toJsonObject(supplier), "balance")).invoke(currentComposer, 0)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        TextButton({ statement.value = supplier }) { Text("Statement") }
                        TextButton({ paying.value = supplier }) { Text("Pay") }
                        // Edit sets the record before opening the form, while Add clears it first,
                        // so the form never opens on an earlier supplier.
                        TextButton({ editing.value = supplier; form.value = true }) { Text("Edit") }
                        TextButton({ deleting.value = supplier }) { Text("Delete", color = MaterialTheme.colorScheme.error) }
                    }
                }
            }
        }
        // SupplierForm keys its fields on the record, so switching suppliers refills them.
        if (form.value) SupplierForm(editing.value, viewModel, state) { form.value = false }
        statement.value?.let { supplierLedger(state, it) { statement.value = null } }
        // Pay opens the pay-supplier sheet with this supplier's localKey as its party.
        paying.value?.let { PaymentSheet(state, viewModel, { paying.value = null }, 1, it.localKey) }
        (deleting.value as FinanceRecordEntity?)?.let {
            // DeleteEntryAction gets the pending-delete state and selector 1, and Cancel only
            // clears that state.
            Confirm("Delete ${supplierName(it)}?", DeleteEntryAction(viewModel, it, state, deleting, 1)::invoke) { deleting.value = null }
        }
    }

    /** Add Supplier / Edit Supplier: the form's fields start from the supplier's record; saving runs SupplierSaver. */
    @Composable
    fun SupplierForm(supplier: FinanceRecordEntity?, viewModel: DashboardViewModel, state: UiState, onDismiss: () -> Unit) {
        // A new supplier starts from an empty object.
        val json = supplier?.let { toJsonObject(it) } ?: JSONObject()
        val fields = listOf("name", "contact_person", "phone", "email", "address", "status").map {
            // remember(supplier) refills all six fields when a different record is edited; status
            // falls back to active and the rest to empty.
            remember(supplier) { mutableStateOf(firstNonBlankString(json, it).ifBlank { if (it == "status") "active" else "" }) }
        }
        // Saving runs SupplierSaver under runWithStatus with the offline-mode flag and closes the
        // sheet straight away.
        val onSave = { localKey: String?, name: String, contact: String, phone: String, email: String, address: String, status: String ->
            viewModel.runWithStatus("Saving supplier...", SupplierSaver(viewModel, localKey, name, contact, phone, email, address, status, state.offlineModeEnabled))
            onDismiss()
        }
        // SupplierSheetContent gets the six fields by position, along with whether it is editing.
        Sheet(onDismiss) { SupplierSheetContent(supplier, onDismiss, onSave, supplier != null, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]).invoke(this) }
    }

    /** The supplier's statement: purchases billed and payments sent, in a sheet. */
    @JvmStatic @Composable
    fun supplierLedger(state: UiState, supplier: FinanceRecordEntity, onDismiss: () -> Unit) {
        // The server id as text, or null for a supplier with no server id, in which case only
        // local keys can match.
        val serverId = supplier.serverId?.toString()
        // A record belongs to the supplier when its client_supplier_uuid (or, failing that, its
        // supplier_local_key) equals the localKey, or when its supplier_id equals the server id as
        // text, so 42 matches "42".
        fun ours(json: JSONObject) = firstNonBlankString(json, "client_supplier_uuid", "supplier_local_key") == supplier.localKey ||
            serverId != null && firstNonBlankString(json, "supplier_id") == serverId
        // Purchases and payments are scanned together, and every entry must be
        // FinanceRecordEntity.
        val rows = (state.purchases + state.payments).map { it as FinanceRecordEntity }.mapNotNull { record ->
            val json = toJsonObject(record)
            // Purchase records carry the type "purchases", while the rows built here use
            // "purchase", which is what buildLedgerRows checks for.
            val purchase = record.type == "purchases"
            // Drops other suppliers' records and incoming payments, so only outgoing payments
            // appear.
            if (!ours(json) || !purchase && isInflow(json)) return@mapNotNull null
            // The reference falls back from reference to purchase_number to the record's own.
            // Payments show their method (cash when blank); purchases take total_amount where
            // payments take amount.
            SupplierStatementRow(dateField(json, "created_at"), firstNonBlankString(json, "reference", "purchase_number").ifBlank { record.reference.orEmpty() },
                if (purchase) "Purchase" else "Payment (${displayLabel(stringField(json, "payment_method").ifBlank { "cash" })})",
                numberField(json, if (purchase) "total_amount" else "amount"), if (purchase) "purchase" else "payment")
        }
        Sheet(onDismiss) {
            // The sheet gets the rows in scan order, with the supplier's stored balance.
            ModalBottomSheetContent(supplierName(supplier), onDismiss, state, supplier, rows, numberField(toJsonObject(supplier), "balance"))
                .invoke(this, currentComposer, 0)
        }
    }

    // Purchases, expenses and stock transfers
    /** A value picked from [options] (value to label); the button shows the picked label. */
    @Composable
    fun Picker(label: String, value: String, options: List<Pair<String, String>>, onPick: (String) -> Unit, modifier: Modifier = Modifier.fillMaxWidth()) =
        Column(modifier) {
            // An empty label shows no caption.
            if (label.isNotBlank()) Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            // Shows the picked option's label, else the raw value, else a prompt: the label
            // "Supplier *" with no value reads "Choose supplier".
            Dropdown(options.firstOrNull { it.first == value }?.second ?: value.ifBlank { "Choose ${label.removeSuffix(" *").lowercase()}" }, options, onPick,
                Modifier.fillMaxWidth())
        }

    /**
     * Entries that aren't FinanceRecordEntity are left out of the options.
     */
    @JvmStatic fun lookupField(changed: Int, onChange: (String) -> Unit, value: String, label: String, options: List<*>, composer: Composer) =
        composer.show { Picker(label, value, options.filterIsInstance<FinanceRecordEntity>().map { it.localKey to supplierName(it) }, onChange) }

    /**
     * Option labels come from joinNonBlankWords, and a null modifier falls back to full width.
     */
    @JvmStatic fun optionField(value: String, options: List<String>, onChange: (String) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.show { Picker("", value, options.map { it to joinNonBlankWords(it) }, onChange, modifier ?: Modifier.fillMaxWidth()) }

    @JvmStatic fun showDropdownMenu(value: String, options: List<String>, onChange: (String) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        optionField(value, options, onChange, modifier, composer, changed)

    /**
     * The yyyy-mm-dd placeholder is only a hint; the text goes to onChange as typed.
     */
    @JvmStatic fun dateField(value: String, onChange: (String) -> Unit, label: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        composer.show { EditField(value, onChange, label, modifier ?: Modifier.fillMaxWidth(), placeholder = "yyyy-mm-dd") }

    /**
     * isNumber switches to the decimal keyboard but doesn't limit what can be typed.
     */
    @JvmStatic fun textField(value: String, onChange: (String) -> Unit, label: String, modifier: Modifier?, isNumber: Boolean, composer: Composer, changed: Int, default: Int) =
        composer.show { EditField(value, onChange, label, modifier ?: Modifier.fillMaxWidth(), isNumber) }

    /**
     * Forwards to textField with the same arguments.
     */
    @JvmStatic fun EditField(value: String, onChange: (String) -> Unit, label: String, modifier: Modifier?, isNumber: Boolean, composer: Composer, changed: Int, default: Int) =
        textField(value, onChange, label, modifier, isNumber, composer, changed, default)

    /**
     * No placeholder is drawn unless one is given.
     */
    @Composable
    fun EditField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier.fillMaxWidth(), isNumber: Boolean = false, placeholder: String? = null) =
        OutlinedTextField(
            value, onValueChange, modifier, label = { Text(label) }, singleLine = true, placeholder = placeholder?.let { { Text(it) } },
            keyboardOptions = if (isNumber) KeyboardOptions(keyboardType = KeyboardType.Decimal) else KeyboardOptions.Default,
        )

    /** A date field: what is typed (yyyy-mm-dd) is handed to [onClick]. */
    @Composable
    fun showClickableField(value: String, onClick: (String) -> Unit, label: String, modifier: Modifier) = EditField(value, onClick, label, modifier, placeholder = "yyyy-mm-dd")

    /**
     * A SheetCard with no subtitle.
     */
    @Composable
    fun TitledCard(title: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) = SheetCard(title, null, onDismiss, content)
    /**
     * Same as FormSheet.
     */
    @JvmStatic fun TitledCard(title: String, subtitle: String?, onDismiss: Function0<*>, content: Any, composer: Composer, changed: Int, default: Int) =
        FormSheet(title, subtitle, onDismiss, content, composer, changed, default)

    @JvmStatic fun displayDateField(json: JSONObject, vararg keys: String) = app.dashboard.displayDateField(json, *keys)
    @JvmStatic fun optDoubleField(json: JSONObject, key: String) = app.dashboard.optDoubleField(json, key)

    /** A finance record's line (reference, subtitle, amount, status), as the payments list draws one. */
    @JvmStatic fun showActionButton(reference: String, subtitle: String, amount: String, status: String, pending: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { PaymentListItem(reference, subtitle, amount, status, pending, onClick) }

    /**
     * Forwards to the top-level ConfirmDialog.
     */
    @JvmStatic @Composable
    fun ConfirmDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) = app.dashboard.ConfirmDialog(title, message, onConfirm, onDismiss)

    /**
     * Reads cost_price from the product's payload; a payload that doesn't parse, or a missing
     * value, gives 0.0.
     */
    @JvmStatic fun parseCostPrice(product: ProductEntity) = runCatching { JSONObject(product.payloadJson).optDouble("cost_price", 0.0) }.getOrDefault(0.0)
    @JvmStatic fun unitCost(product: ProductEntity) = parseCostPrice(product)
    @JvmStatic fun formatAmount(value: Double) = app.util.formatAmount(value)

    /** One line of a purchase order: quantity, unit cost, batch and expiry, its subtotal, and a remove button. */
    @JvmStatic fun ReceiptFooter(line: PurchaseDraftLine, onLineChange: (PurchaseDraftLine) -> Unit, onRemove: () -> Unit, composer: Composer, changed: Int) =
        composer.show {
            // The texts are keyed by productLocalKey, so they survive recomposition but reset when
            // the card shows another product.
            var quantity by remember(line.productLocalKey) { mutableStateOf(formatQuantity(line.quantity)) }
            var price by remember(line.productLocalKey) { mutableStateOf(formatQuantity(line.unitPrice)) }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(line.productName, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                        IconButton(onRemove) { Icon(Icons.Filled.Delete, contentDescription = "Remove ${line.productName}") }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Text that doesn't parse stays in the field but leaves the line as it
                        // was, so typing "abc" keeps the last valid quantity.
                        EditField(quantity, { quantity = it; it.toDoubleOrNull()?.let { q -> onLineChange(line.copy(quantity = q)) } }, "Quantity", Modifier.weight(1f), true)
                        EditField(price, { price = it; it.toDoubleOrNull()?.let { p -> onLineChange(line.copy(unitPrice = p)) } }, "Unit Cost", Modifier.weight(1f), true)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Batch and expiry reach the line on every keystroke, unparsed.
                        EditField(line.batchNumber, { onLineChange(line.copy(batchNumber = it)) }, "Batch No", Modifier.weight(1f))
                        EditField(line.expiryDate, { onLineChange(line.copy(expiryDate = it)) }, "Expiry Date", Modifier.weight(1f), placeholder = "yyyy-mm-dd")
                    }
                    // Uses the line's stored numbers, so 3 × 250 shows 750 even while a field
                    // holds text that doesn't parse.
                    Text("Subtotal: " + money(line.quantity * line.unitPrice), fontWeight = FontWeight.Medium)
                }
            }
        }


    /** A record's line: its reference, who and when under it, its amount and status on the right. */
    @Composable
    fun RecordRow(title: String, subtitle: String, amount: String, status: String, pending: Boolean, onClick: () -> Unit) = ListItem(
        headlineContent = { Text(title, fontWeight = FontWeight.SemiBold) },
        supportingContent = { Text(if (pending) "$subtitle · queued" else subtitle) },
        trailingContent = {
            Column(horizontalAlignment = Alignment.End) {
                // A blank amount or status leaves that line out, as with transfers, which pass no
                // amount.
                if (amount.isNotBlank()) Text(amount, fontWeight = FontWeight.Bold)
                // The colour comes from statusColor of the raw status, and the text from
                // joinNonBlankWords.
                if (status.isNotBlank()) Text(joinNonBlankWords(status), color = statusColor(status), style = MaterialTheme.typography.labelMedium)
            }
        },
        modifier = Modifier.clickable(onClick = onClick),
    )

    /** The purchases module: Create Purchase Order, and every order, newest first; an order opens its details. */
    @JvmStatic @Composable
    fun PurchaseOrdersScreen(state: UiState, viewModel: DashboardViewModel) {
        // One state for the create sheet and one for the opened order.
        val creating = remember { mutableStateOf(false) }
        val opened = remember { mutableStateOf<FinanceRecordEntity?>(null) }
        val purchases = state.purchases.filterIsInstance<FinanceRecordEntity>()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item { Button({ creating.value = true }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Create Purchase Order") } }
            if (purchases.isEmpty()) item { Text("No purchase orders yet.", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            // Keyed by localKey, which must be unique within the list.
            items(purchases, key = { it.localKey }) { record ->
                val json = JSONObject(record.payloadJson)
                // The title falls back from the payload's reference to the record's, and the
                // subtitle joins supplier_name with the date from date or created_at.
                RecordRow(firstNonBlankString(json, "reference").ifBlank { record.reference.orEmpty() },
                    firstNonBlankString(json, "supplier_name") + " · " + displayDateField(json, "date", "created_at"),
                    money(optDoubleField(json, "total_amount")), firstNonBlankString(json, "status"), record.pendingSync) { opened.value = record }
            }
        }
        // Closing the create sheet drops its remembered states, so the next one starts empty.
        if (creating.value) PurchaseOrderForm(state, viewModel) { creating.value = false }
        opened.value?.let { seen ->
            // The open order follows its record as receipts and payments change it.
            val record = purchases.firstOrNull { it.localKey == seen.localKey } ?: seen
            val json = JSONObject(record.payloadJson)
            // Keyed by the order's localKey, so opening another order resets the paying flag.
            val paying = remember(seen.localKey) { mutableStateOf<Any?>(false) }
            Sheet({ opened.value = null }) {
                // Items and payments are copied into new lists from the payload's arrays.
                SheetContent(json, { opened.value = null }, state, ArrayList(jsonObjects(json, "items")), ArrayList(jsonObjects(json, "payments")), viewModel, record, paying, 0)
                    .invoke(this, currentComposer, 0)
            }
        }
    }

    /** "Create Purchase Order": supplier, date, reference, status, lines, payment and notes, kept while the sheet is open. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun PurchaseOrderForm(state: UiState, viewModel: DashboardViewModel, onDismiss: () -> Unit) {
        val supplier = remember { mutableStateOf("") }
        // The date starts as today and the status as pending.
        val date = remember { mutableStateOf(todayDate()) }
        val reference = remember { mutableStateOf("") }
        val status = remember { mutableStateOf("pending") }
        val search = remember { mutableStateOf("") }
        // Draft lines; the sheet's running total is the sum of quantity × unit price, for example
        // 2 × 100 + 1 × 50 = 250.
        val lines = remember { mutableStateOf<List<PurchaseDraftLine>>(emptyList()) }
        val amount = remember { mutableStateOf("") }
        val method = remember { mutableStateOf("cash") }
        val notes = remember { mutableStateOf("") }
        // The sheet hands its states on by position (OrderDetailsLambda, PaymentSummaryLambda); its declared types are looser.
        Sheet(onDismiss) {
            // The total is recomputed from the current lines on each recomposition, before the
            // sheet draws.
            PurchaseOrderSheet(lines.value.sumOf { it.quantity * it.unitPrice }, state, viewModel, onDismiss, supplier as MutableState<Boolean>,
                date, reference, status, search, lines as MutableState<String>, amount, method, notes).invoke(this, currentComposer, 0)
        }
    }

    /** The transfers module: Create Transfer, and every transfer between branches, newest first; a transfer opens its details. */
    @JvmStatic @Composable
    fun TransferListScreen(state: UiState, viewModel: DashboardViewModel) {
        val requesting = remember { mutableStateOf(false) }
        // Holds a localKey rather than the record, so the details follow the current record and
        // close if it leaves the list.
        val opened = remember { mutableStateOf<String?>(null) }
        val transfers = state.transfers.filterIsInstance<FinanceRecordEntity>()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item { Button({ requesting.value = true }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Create Transfer") } }
            if (transfers.isEmpty()) item { Text("No stock transfers yet.", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            items(transfers, key = { it.localKey }) { record ->
                val json = JSONObject(record.payloadJson)
                // The title comes from transfer_number or the record's reference, and the subtitle
                // reads source → destination branch.
                RecordRow(firstNonBlankString(json, "transfer_number").ifBlank { record.reference.orEmpty() },
                    firstNonBlankString(json, "source_branch_name") + " → " + firstNonBlankString(json, "destination_branch_name"),
                    "", firstNonBlankString(json, "status"), record.pendingSync) { opened.value = record.localKey }
            }
        }
        if (requesting.value) {
            val close = { requesting.value = false }
            // The first field defaults to the workspace's branchId, or 0L without one. These
            // states live inside the if, so each new request starts from these values.
            val fields = listOf<Any?>(state.shell?.workspace?.branchId ?: 0L, 0L, "", "", emptyList<Any>()).map { remember { mutableStateOf(it) } }
            Sheet(close) {
                // SheetContent gets the five states by position.
                SheetContent(state, viewModel, close, fields[0], fields[1], fields[2], fields[3], fields[4]).invoke(this, currentComposer, 0)
            }
        }
        // With no matching transfer, including none opened, no details show.
        transfers.firstOrNull { it.localKey == opened.value }?.let { ShowTransferDetail(state, viewModel, it) { opened.value = null } }
    }

    /** A transfer's details, items and events, with its next step (approve, dispatch, receive) and cancel. */
    @JvmStatic @Composable
    fun ShowTransferDetail(state: UiState, viewModel: DashboardViewModel, record: FinanceRecordEntity, onDismiss: () -> Unit) {
        val json = JSONObject(record.payloadJson)
        // A transfer with no status counts as requested.
        val status = firstNonBlankString(json, "status").ifBlank { "requested" }
        // Notes reset when another transfer is shown.
        val notes = remember(record.localKey) { mutableStateOf("") }
        Sheet(onDismiss) {
            SheetCard(firstNonBlankString(json, "transfer_number").ifBlank { "Stock Transfer" }, null, onDismiss) {
                RequestDetailsContent(status, 2, json)()
                // The status, notes and record go to TransactionFormContent, which draws the next
                // step and cancel.
                TransactionFormContent(state, viewModel, onDismiss, status, json, notes, record)(currentComposer, 0)
            }
        }
    }

    /** The expenses module: Record New Expense, and every expense, newest first, each with its delete button. */
    @JvmStatic @Composable
    fun ExpensesScreen(state: UiState, viewModel: DashboardViewModel) {
        val adding = remember { mutableStateOf(false) }
        val deleting = remember { mutableStateOf<Any?>(null) }
        val expenses = state.expenses.filterIsInstance<FinanceRecordEntity>()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item { Button({ adding.value = true }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Record New Expense") } }
            if (expenses.isEmpty()) item { Text("No expenses recorded yet.", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            items(expenses, key = { it.localKey }) { record ->
                // The row ActionButtonContent.EXPENSE_ROW draws: reference, date | category, the amount out, and who recorded it (queued until sent).
                val json = toJsonObject(record)
                // A queued record shows "queued"; otherwise it shows user_name, or "recorded" when
                // that is blank.
                val recordedBy = if (record.pendingSync) "queued" else firstNonBlankString(json, "user_name").ifBlank { "recorded" }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        // The amount gets a "-" prefix, so PaymentListItem draws it in the error
                        // colour; tapping the row does nothing.
                        showActionButton(firstNonBlankString(json, "reference"), displayDateField(json, "date") + " | " + firstNonBlankString(json, "category"),
                            "-" + money(optDoubleField(json, "amount")), recordedBy, record.pendingSync, {}, currentComposer, 0)
                    }
                    // Delete only marks the record, and the dialog below confirms it.
                    IconButton({ deleting.value = record }) { Icon(Icons.Filled.Delete, contentDescription = "Delete expense") }
                }
            }
        }
        if (adding.value) {
            val close = { adding.value = false }
            // The date starts as today and the other four fields empty; they are created fresh
            // each time the sheet opens.
            val fields = List(5) { remember { mutableStateOf(if (it == 0) todayDate() else "") } }
            Sheet(close) {
                ExpenseBottomSheetContent(close, { date, amount, category, description, reference, queueOnly ->
                    PaymentRecordAction(viewModel, adding, 2)(date, amount.toDouble(), category, description, reference, queueOnly)
                }, state.offlineModeEnabled, fields[0], fields[1], fields[2], fields[3], fields[4])
            }
        }
        (deleting.value as? FinanceRecordEntity)?.let { record ->
            ConfirmDialog("Delete Expense", "Delete ${firstNonBlankString(toJsonObject(record), "reference", "category")}? This cannot be undone.",
                { DeleteEntryAction(viewModel, record, state, deleting, 0)() }) { deleting.value = null }
        }
    }

    /** Opens the date picker on [date] (yyyy-MM-dd; today when it is no date); the day picked goes to [onDateChosen] as yyyy-MM-dd (DatePickerListener). */
    @JvmStatic fun showDatePickerDialog(date: String, context: android.content.Context, onDateChosen: (String) -> Unit) {
        // Starts on today, and a date that parses replaces it.
        val calendar = java.util.Calendar.getInstance()
        // Non-lenient parsing rejects a day past the month's end, such as day 31 of a 30-day
        // month, and the dialog then opens on today.
        runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(date.trim())!! }.onSuccess { calendar.time = it }
        // Calendar's zero-based month goes straight to DatePickerDialog, which counts months the
        // same way.
        android.app.DatePickerDialog(context, app.report.DatePickerListener(0, onDateChosen), calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH)).show()
    }

    /** TableCell in the compiled form LabelDelegate calls, the colour packed in a Long; bits 2 and 3 of [default] take the weight's and the colour's defaults. */
    @JvmStatic fun showStyledText(text: String, width: Int, weight: FontWeight?, color: Long, composer: Composer, changed: Int, default: Int) =
        composer.show { TableCell(text, width, if ((default shr 2) and 1 != 0) null else weight, if ((default shr 3) and 1 != 0) Color.Unspecified else color.color()) }

    /** A value as the menus show it: "bank_transfer" reads "Bank Transfer" (as displayLabel). */
    @JvmStatic fun displayName(value: String) = displayLabel(value)
}
