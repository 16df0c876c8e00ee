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
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.cache.query.ProductEntity
import app.report.ProductFormContent
import app.report.ProductSaveAction
import app.report.ProductScreens
import app.state.DashboardViewModel
import app.state.UiState
import t0.slot
import t0.color
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import app.cache.query.FinanceRecordEntity
import app.report.PurchaseOrderSheet
import app.report.SheetContent
import app.report.RequestDetailsContent
import app.sync.PurchaseDraftLine
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Forms, rows and JSON helpers the screens share. */
object ComposeForms {
    // Issue 7: sign-in forms
    @JvmStatic fun TextFieldHelper(
        value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier, isPassword: Boolean, composer: Composer, changed: Int, default: Int,
    ) = composer.show {
        OutlinedTextField(
            value, onValueChange, modifier, label = { Text(label) }, singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        )
    }

    @JvmStatic fun RecentSessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { SessionRow(label, subtitle, detail, onClick) }

    /** A workspace to open: its name, who and where, as a card that opens it when tapped. */
    @Composable
    fun SessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, enabled: Boolean = true) {
        Card(onClick, Modifier.fillMaxWidth().padding(top = 10.dp), enabled) {
            Column(Modifier.padding(16.dp)) {
                Text(label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                if (detail.isNotBlank()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    // Issue 11: the product form
    /** Add or edit a product: the form's three steps (details, classification, pricing and settings), Back, Next and Save. */
    @Composable
    fun ProductEditor(state: UiState, viewModel: DashboardViewModel, product: ProductEntity?, onDismiss: () -> Unit) {
        val json = remember { ProductScreens.productJson(product) }
        fun text(key: String, value: String? = null) = mutableStateOf(value ?: json.optString(key))
        fun flag(key: String, default: Boolean) = mutableStateOf(json.optBoolean(key, default))
        val step = remember { mutableIntStateOf(0) }
        val name = remember { text("name", product?.name) }
        val sku = remember { text("sku", product?.sku) }
        val barcode = remember { text("barcode", product?.barcode) }
        val category = remember { text("category_name", product?.category) }
        val unit = remember { text("unit_name", product?.unit) }
        val description = remember { text("description") }
        val itemType = remember { text("", json.optString("item_type").ifBlank { "stock_item" }) }
        val serial = remember { text("", json.optString("serial_tracking_mode").ifBlank { "none" }) }
        val generic = remember { text("generic_name") }
        val dosage = remember { text("dosage_form") }
        val price = remember { text("", product?.price?.toString()) }
        val cost = remember { text("cost_price") }
        val initial = remember { text("initial_stock") }
        val low = remember { text("min_stock_level") }
        val status = remember { text("", product?.status ?: "active") }
        val track = remember { flag("track_inventory", true) }
        val batch = remember { flag("requires_batch", false) }
        val decimal = remember { flag("allow_decimal_qty", false) }
        val controlled = remember { flag("is_controlled", false) }
        val offline = remember { mutableStateOf(false) }
        val image = remember { mutableStateOf<String?>(null) }
        val imageLabel = remember { mutableStateOf("Choose Image") }
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            image.value = uri?.toString()
            if (uri != null) imageLabel.value = "Image selected"
        }
        val context = LocalContext.current
        SheetForm(if (product == null) "Add Product" else "Edit Product", true, { if (!it) onDismiss() }) {
            ProductFormContent(itemType.value == "service", picker, step, name, sku, barcode, state, category, unit, description, itemType, serial,
                generic, dosage, price, cost, initial, low, imageLabel, status, track, batch, decimal, controlled, offline)(this)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                if (step.intValue > 0) OutlinedButton({ step.intValue-- }, Modifier.weight(1f)) { Text("Back") }
                if (step.intValue < 2) OutlinedButton({ step.intValue++ }, Modifier.weight(1f)) { Text("Next") }
            }
            SaveButton(true) {
                ProductSaveAction(product != null, viewModel, product, onDismiss, image, context, sku, name, barcode, category, unit, generic, dosage,
                    description, itemType, serial, price, cost, low, status, track, batch, decimal, controlled, offline, initial)()
            }
        }
    }

    // Issue 13: purchases, expenses and stock transfers
    /** A value picked from [options] (value to label); the button shows the picked label. */
    @Composable
    fun Picker(label: String, value: String, options: List<Pair<String, String>>, onPick: (String) -> Unit, modifier: Modifier = Modifier.fillMaxWidth()) {
        var open by remember { mutableStateOf(false) }
        Column(modifier) {
            if (label.isNotBlank()) Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            Box {
                OutlinedButton({ open = true }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
                    val shown = options.firstOrNull { it.first == value }?.second ?: value.ifBlank { "Choose ${label.removeSuffix(" *").lowercase()}" }
                    Text(shown, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                DropdownMenu(open, { open = false }) {
                    options.forEach { (key, text) -> DropdownMenuItem({ Text(text) }, { open = false; onPick(key) }) }
                }
            }
        }
    }

    @JvmStatic fun SectionCard(title: String, content: Any, composer: Composer, changed: Int) = composer.show { SectionCard(title) { slot(content)!!() } }

    /** A label and its value on one line; the value in [color] (when given) and bold when emphasized. */
    @JvmStatic fun LabeledValueRow(changed: Int, default: Int, color: Long, label: String, value: String, composer: Composer, emphasized: Boolean) =
        composer.show { LabeledValueRow(label, value, if (color == 0L) Color.Unspecified else color.color(), emphasized) }

    fun recordName(record: FinanceRecordEntity) =
        firstNonBlankString(JSONObject(record.payloadJson), "name", "supplier_name").ifBlank { record.reference.orEmpty() }

    @JvmStatic fun lookupField(changed: Int, onChange: (String) -> Unit, value: String, label: String, options: List<*>, composer: Composer) =
        composer.show { Picker(label, value, options.filterIsInstance<FinanceRecordEntity>().map { it.localKey to recordName(it) }, onChange) }

    @JvmStatic fun optionField(value: String, options: List<String>, onChange: (String) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.show { Picker("", value, options.map { it to joinNonBlankWords(it) }, onChange, modifier ?: Modifier.fillMaxWidth()) }

    @JvmStatic fun showDropdownMenu(value: String, options: List<String>, onChange: (String) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        optionField(value, options, onChange, modifier, composer, changed)

    @JvmStatic fun dateField(value: String, onChange: (String) -> Unit, label: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        composer.show { EditField(value, onChange, label, modifier ?: Modifier.fillMaxWidth(), placeholder = "yyyy-mm-dd") }

    @JvmStatic fun textField(value: String, onChange: (String) -> Unit, label: String, modifier: Modifier?, isNumber: Boolean, composer: Composer, changed: Int, default: Int) =
        composer.show { EditField(value, onChange, label, modifier ?: Modifier.fillMaxWidth(), isNumber) }

    @JvmStatic fun EditField(value: String, onChange: (String) -> Unit, label: String, modifier: Modifier?, isNumber: Boolean, composer: Composer, changed: Int, default: Int) =
        textField(value, onChange, label, modifier, isNumber, composer, changed, default)

    @Composable
    fun EditField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier.fillMaxWidth(), isNumber: Boolean = false, placeholder: String? = null) =
        OutlinedTextField(
            value, onValueChange, modifier, label = { Text(label) }, singleLine = true, placeholder = placeholder?.let { { Text(it) } },
            keyboardOptions = if (isNumber) KeyboardOptions(keyboardType = KeyboardType.Decimal) else KeyboardOptions.Default,
        )

    /** A date field: what is typed (yyyy-mm-dd) is handed to [onClick]. */
    @Composable
    fun showClickableField(value: String, onClick: (String) -> Unit, label: String, modifier: Modifier) = EditField(value, onClick, label, modifier, placeholder = "yyyy-mm-dd")

    @Composable
    fun TitledCard(title: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) = SheetHeading(title, null, onDismiss, content)

    @JvmStatic fun parseCostPrice(product: ProductEntity) = runCatching { JSONObject(product.payloadJson).optDouble("cost_price", 0.0) }.getOrDefault(0.0)
    @JvmStatic fun unitCost(product: ProductEntity) = parseCostPrice(product)
    @JvmStatic fun formatAmount(value: Double) = CheckoutScreens.formatAmount(value)
    @JvmStatic fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** One line of a purchase order: quantity, unit cost, batch and expiry, its subtotal, and a remove button. */
    @JvmStatic fun ReceiptFooter(line: PurchaseDraftLine, onLineChange: (PurchaseDraftLine) -> Unit, onRemove: () -> Unit, composer: Composer, changed: Int) =
        composer.show {
            var quantity by remember(line.productLocalKey) { mutableStateOf(quantityText(line.quantity)) }
            var price by remember(line.productLocalKey) { mutableStateOf(quantityText(line.unitPrice)) }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(line.productName, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                        IconButton(onRemove) { Icon(Icons.Filled.Delete, contentDescription = "Remove ${line.productName}") }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        EditField(quantity, { quantity = it; it.toDoubleOrNull()?.let { q -> onLineChange(line.copy(quantity = q)) } }, "Quantity", Modifier.weight(1f), true)
                        EditField(price, { price = it; it.toDoubleOrNull()?.let { p -> onLineChange(line.copy(unitPrice = p)) } }, "Unit Cost", Modifier.weight(1f), true)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        EditField(line.batchNumber, { onLineChange(line.copy(batchNumber = it)) }, "Batch No", Modifier.weight(1f))
                        EditField(line.expiryDate, { onLineChange(line.copy(expiryDate = it)) }, "Expiry Date", Modifier.weight(1f), placeholder = "yyyy-mm-dd")
                    }
                    Text("Subtotal: " + money(line.quantity * line.unitPrice), fontWeight = FontWeight.Medium)
                }
            }
        }

    fun quantityText(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    fun jsonItems(json: JSONObject, key: String): ArrayList<JSONObject> =
        json.optJSONArray(key).let { array -> ArrayList((0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it) }) }

    /** A record's line: its reference, who and when under it, its amount and status on the right. */
    @Composable
    fun RecordRow(title: String, subtitle: String, amount: String, status: String, pending: Boolean, onClick: () -> Unit) = ListItem(
        headlineContent = { Text(title, fontWeight = FontWeight.SemiBold) },
        supportingContent = { Text(if (pending) "$subtitle · queued" else subtitle) },
        trailingContent = {
            Column(horizontalAlignment = Alignment.End) {
                if (amount.isNotBlank()) Text(amount, fontWeight = FontWeight.Bold)
                if (status.isNotBlank()) Text(joinNonBlankWords(status), color = statusColor(status), style = MaterialTheme.typography.labelMedium)
            }
        },
        modifier = Modifier.clickable(onClick = onClick),
    )

    /** The purchases module: Create Purchase Order, and every order, newest first; an order opens its details. */
    @JvmStatic @Composable
    fun PurchaseOrdersScreen(state: UiState, viewModel: DashboardViewModel) {
        val creating = remember { mutableStateOf(false) }
        val opened = remember { mutableStateOf<FinanceRecordEntity?>(null) }
        val purchases = state.purchases.filterIsInstance<FinanceRecordEntity>()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item { Button({ creating.value = true }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Create Purchase Order") } }
            if (purchases.isEmpty()) item { Text("No purchase orders yet.", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            items(purchases, key = { it.localKey }) { record ->
                val json = JSONObject(record.payloadJson)
                RecordRow(firstNonBlankString(json, "reference").ifBlank { record.reference.orEmpty() },
                    firstNonBlankString(json, "supplier_name") + " · " + displayDateField(json, "date", "created_at"),
                    money(optDoubleField(json, "total_amount")), firstNonBlankString(json, "status"), record.pendingSync) { opened.value = record }
            }
        }
        if (creating.value) PurchaseOrderForm(state, viewModel) { creating.value = false }
        opened.value?.let { seen ->
            // The open order follows its record as receipts and payments change it.
            val record = purchases.firstOrNull { it.localKey == seen.localKey } ?: seen
            val json = JSONObject(record.payloadJson)
            val paying = remember(seen.localKey) { mutableStateOf<Any?>(false) }
            FinanceSheet({ opened.value = null }) {
                SheetContent(json, { opened.value = null }, state, jsonItems(json, "items"), jsonItems(json, "payments"), viewModel, record, paying, 0)
                    .invoke(this, currentComposer, 0)
            }
        }
    }

    /** "Create Purchase Order": supplier, date, reference, status, lines, payment and notes, kept while the sheet is open. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun PurchaseOrderForm(state: UiState, viewModel: DashboardViewModel, onDismiss: () -> Unit) {
        val supplier = remember { mutableStateOf("") }
        val date = remember { mutableStateOf(today()) }
        val reference = remember { mutableStateOf("") }
        val status = remember { mutableStateOf("pending") }
        val search = remember { mutableStateOf("") }
        val lines = remember { mutableStateOf<List<PurchaseDraftLine>>(emptyList()) }
        val amount = remember { mutableStateOf("") }
        val method = remember { mutableStateOf("cash") }
        val notes = remember { mutableStateOf("") }
        // The sheet hands its states on by position (OrderDetailsLambda, PaymentSummaryLambda); its declared types are looser.
        FinanceSheet(onDismiss) {
            PurchaseOrderSheet(lines.value.sumOf { it.quantity * it.unitPrice }, state, viewModel, onDismiss, supplier as MutableState<Boolean>,
                date, reference, status, search, lines as MutableState<String>, amount, method, notes).invoke(this, currentComposer, 0)
        }
    }

    /** The transfers module: Create Transfer, and every transfer between branches, newest first; a transfer opens its details. */
    @JvmStatic @Composable
    fun TransferListScreen(state: UiState, viewModel: DashboardViewModel) {
        val requesting = remember { mutableStateOf(false) }
        val opened = remember { mutableStateOf<String?>(null) }
        val transfers = state.transfers.filterIsInstance<FinanceRecordEntity>()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item { Button({ requesting.value = true }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Create Transfer") } }
            if (transfers.isEmpty()) item { Text("No stock transfers yet.", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            items(transfers, key = { it.localKey }) { record ->
                val json = JSONObject(record.payloadJson)
                RecordRow(firstNonBlankString(json, "transfer_number").ifBlank { record.reference.orEmpty() },
                    firstNonBlankString(json, "source_branch_name") + " → " + firstNonBlankString(json, "destination_branch_name"),
                    "", firstNonBlankString(json, "status"), record.pendingSync) { opened.value = record.localKey }
            }
        }
        if (requesting.value) {
            val close = { requesting.value = false }
            val fields = listOf<Any?>(state.shell?.workspace?.branchId ?: 0L, 0L, "", "", emptyList<Any>()).map { remember { mutableStateOf(it) } }
            FinanceSheet(close) {
                SheetContent(state, viewModel, close, fields[0], fields[1], fields[2], fields[3], fields[4]).invoke(this, currentComposer, 0)
            }
        }
        transfers.firstOrNull { it.localKey == opened.value }?.let { ShowTransferDetail(state, viewModel, it) { opened.value = null } }
    }

    /** A transfer's details, items and events, with its next step (approve, dispatch, receive) and cancel. */
    @JvmStatic @Composable
    fun ShowTransferDetail(state: UiState, viewModel: DashboardViewModel, record: FinanceRecordEntity, onDismiss: () -> Unit) {
        val json = JSONObject(record.payloadJson)
        val status = firstNonBlankString(json, "status").ifBlank { "requested" }
        val notes = remember(record.localKey) { mutableStateOf("") }
        FinanceSheet(onDismiss) {
            SheetHeading(firstNonBlankString(json, "transfer_number").ifBlank { "Stock Transfer" }, null, onDismiss) {
                RequestDetailsContent(status, 2, json)()
                // TODO-ui12 TransactionFormContent(state, viewModel, onDismiss, status, json, notes, record)(currentComposer, 0)
            }
        }
    }
}
