/*
 * Shows the product and inventory screens and the product form's small parts. Stock status ("in",
 * "low" or "out") is worked out from the product's stock and the min_stock_level in its payload
 * JSON. That status drives both the filter chips and the coloured labels. StockFilter keeps the
 * chosen filter key and passes only the matching products to its content lambda. ProductListScreen
 * keeps the state of the stock adjustment sheet in remembered values, resets them on each product
 * tap, and composes the sheet only while a product is selected. ProductBottomSheet only reports
 * "edit" or "delete" to its caller, and the top-level helpers mostly reorder arguments for the
 * dashboard composables.
 */
package app.report

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.FilterChip as ChoiceChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.net.Uri
import app.cache.query.InventoryAdjustmentEntity
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductEntity
import app.dashboard.CheckoutScreens
import app.dashboard.SheetForm
import app.state.DashboardViewModel
import app.state.UiState
import org.json.JSONObject

// Product lists, the product sheet, the inventory module and the product form's pieces
object ProductScreens {
    /**
     * These are linked maps, so dropdowns built from them list the entries in insertion order.
     */
    @JvmField val itemTypes = linkedMapOf("stock_item" to "Stock Item", "service" to "Service", "non_stock" to "Non-stock Item")
    @JvmField val serialModes = linkedMapOf("none" to "No serial tracking", "optional" to "Optional serial numbers", "required" to "Serial number required")
    @JvmField val statuses = listOf("active", "inactive")
    /**
     * The keys match the three values stockStatus returns, and it has no "all" key, so the filter
     * with "all" falls back to the "All" label.
     */
    private val stockLabels = mapOf("in" to "In Stock", "low" to "Low Stock", "out" to "Out of Stock")

    /** "out" with nothing in stock, "low" at or under the product's minimum stock level, else "in". */
    fun stockStatus(product: ProductEntity): String = when {
        // This check comes first, so zero or negative stock is "out" whatever the minimum is. With
        // a minimum of 5, stock 0 gives "out", 3 gives "low" and 6 gives "in". With no
        // min_stock_level the minimum is 0, so any positive stock is "in".
        product.stock <= 0.0 -> "out"
        product.stock <= productJson(product).optDouble("min_stock_level", 0.0) -> "low"
        else -> "in"
    }

    /**
     * Whole numbers lose their ".0": 5.0 shows as "5", -3.0 as "-3", and 2.5 stays "2.5".
     */
    fun quantity(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    /**
     * A null product or an unparsable payload gives an empty JSONObject, so every optDouble or
     * optString on it returns its default.
     */
    fun productJson(product: ProductEntity?) = runCatching { JSONObject(product!!.payloadJson) }.getOrElse { JSONObject() }

    /** The stock filter's chips (All, In, Low, Out of Stock) over the products they keep. */
    @Composable
    fun StockFilter(products: List<ProductEntity>, content: @Composable (List<ProductEntity>) -> Unit) {
        // Holds "all" or one of the stock keys. The chip whose label maps from that key is shown
        // as selected.
        val filter = remember { mutableStateOf<Any?>("all") }
        Row(chipRow(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ReportFilterDefaults.options.forEach { label ->
                FilterChip(label, (stockLabels[filter.value] ?: "All") == label) { FilterStateSetter(filter, 12)(label) }
            }
        }
        // The list is filtered on every recomposition, so a chip tap re-runs content with the new
        // subset.
        content(products.filter { filter.value == "all" || stockStatus(it) == filter.value })
    }

    /** The inventory module: stock per product with its status, the stock adjustment sheet, and the adjustments made. */
    @JvmStatic @Composable
    fun ProductListScreen(state: UiState, viewModel: DashboardViewModel) {
        // A non-null product here both picks the product to adjust and keeps the adjustment sheet
        // composed (see below).
        val adjusting = remember { mutableStateOf<ProductEntity?>(null) }
        val visible = remember { mutableStateOf(false) }
        val action = remember { mutableStateOf("add") }
        val quantity = remember { mutableStateOf("") }
        val reason = remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            StockFilter(state.products) { products ->
                LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are keyed by localKey so they keep their identity across updates. A tap
                    // resets action to "add" and clears quantity and reason, so values from an
                    // earlier adjustment do not carry over.
                    items(products, key = { it.localKey }) { p ->
                        ProductItem(p) { adjusting.value = p; action.value = "add"; quantity.value = ""; reason.value = ""; visible.value = true }
                    }
                    item { Text("Stock Adjustments", Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleMedium) }
                    // Entries that are not InventoryAdjustmentEntity are dropped before they are
                    // listed.
                    items(state.inventoryAdjustments.filterIsInstance<InventoryAdjustmentEntity>(), key = { it.localKey }) { AdjustmentRow(it) }
                }
            }
            // The sheet is composed only while a product is set, and it is invoked with the
            // Column's scope.
            adjusting.value?.let { p -> StockAdjustSheetContent(visible, FormSubmitLambda(viewModel, p, adjusting), p, action, quantity, reason)(this) }
        }
    }

    @Composable
    fun AdjustmentRow(a: InventoryAdjustmentEntity) = Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // An unknown adjustment type gives no sign. Adding 5 to 10 shows as "Soap  +5  (10 → 15)".
        val sign = mapOf("add" to "+", "subtract" to "-", "set" to "=")[a.adjustmentType].orEmpty()
        Text("${a.productName}  $sign${quantity(a.quantity)}  (${quantity(a.previousQuantity)} → ${quantity(a.newQuantity)})", fontWeight = FontWeight.SemiBold)
        // A null reason or user name is left out, so no stray separator appears. "Queued" is added
        // while the adjustment waits to sync.
        Text(listOfNotNull(a.reason, a.userName, if (a.pendingSync) "Queued" else null).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
    }

    /** One product: name, SKU and category, price, stock and its status; tapping it calls [onClick]. */
    @Composable
    fun ProductItem(product: ProductEntity, onClick: () -> Unit) = Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(product.name, fontWeight = FontWeight.SemiBold)
                // A missing SKU or category is dropped rather than shown as an empty segment.
                Text(listOfNotNull(product.sku, product.category).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                Text("${CheckoutScreens.formatCurrency(product.price)} · Stock: ${quantity(product.stock)} ${product.unit.orEmpty()}", style = MaterialTheme.typography.bodySmall)
            }
            // getValue cannot throw here, because stockStatus returns only "in", "low" or "out",
            // and all three are keys of stockLabels.
            StockStatusLabel(stockLabels.getValue(stockStatus(product)))
        }
    }

    /**
     * The colour is picked by matching the label text, so a label renamed in stockLabels would
     * fall through to the error colour.
     */
    @JvmStatic @Composable
    fun StockStatusLabel(text: String) = Text(
        text, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold,
        color = when (text) { "In Stock" -> Color(0xFF2E7D32); "Low Stock" -> Color(0xFFEF6C00); else -> MaterialTheme.colorScheme.error },
    )

    @JvmStatic @Composable
    fun InfoRow(title: String, value: String) = app.dashboard.LabeledValueRow(title, value)

    @JvmStatic @Composable
    fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) = app.report.SwitchRow(title, checked, onCheckedChange)

    /** The product's sheet: its details, then Edit Product and Delete ([onAction] gets "edit" or "delete"). */
    @JvmStatic @Composable
    fun ProductBottomSheet(product: ProductEntity, onDismiss: () -> Unit, onAction: (String) -> Unit) =
        SheetForm(product.name, true, { if (!it) onDismiss() }) {
            // The payload is parsed once and used for both the cost price and the item type.
            val json = productJson(product)
            InfoRow("SKU", product.sku.orEmpty())
            InfoRow("Barcode", product.barcode.orEmpty())
            InfoRow("Category", product.category.orEmpty())
            InfoRow("Unit", product.unit.orEmpty())
            InfoRow("Selling Price", CheckoutScreens.formatCurrency(product.price))
            InfoRow("Cost Price", CheckoutScreens.formatCurrency(json.optDouble("cost_price", 0.0)))
            InfoRow("Stock", "${quantity(product.stock)} (${stockLabels.getValue(stockStatus(product))})")
            // A missing or unknown item_type is shown as "Stock Item".
            InfoRow("Item Type", itemTypes[json.optString("item_type")] ?: "Stock Item")
            // Only the first letter is raised, so "active" reads as "Active".
            InfoRow("Status", product.status.replaceFirstChar { it.uppercase() })
            if (product.pendingSync) Text("Waiting to sync", color = MaterialTheme.colorScheme.error)
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Both buttons only report the chosen action; the caller decides what editing or
                // deleting does.
                OutlinedButton({ onAction("delete") }, Modifier.weight(1f)) { Text("Delete") }
                androidx.compose.material3.Button({ onAction("edit") }, Modifier.weight(1f)) { Text("Edit Product") }
            }
        }
}

/**
 * The chip row scrolls sideways, so all four chips stay reachable on narrow screens.
 */
@Composable private fun chipRow() =
    app.dashboard.ComposeHelpers.horizontalScrollable(Modifier.fillMaxWidth().padding(vertical = 8.dp), app.dashboard.ComposeHelpers.rememberScroll())

/** The stock filter's options; FilterStateSetter turns a label into its key. */
object ReportFilterDefaults {
    // This list sets the chip order. Each label other than "All" must equal a stockLabels value,
    // or its chip never shows as selected.
    val options = listOf("All", "In Stock", "Low Stock", "Out of Stock")
}

/** The item type labels by key (the product form's Item Type). */
object ItemTypeLabel {
    /**
     * Returns the same map that ProductScreens holds, so both read the same item type labels.
     */
    val labels get() = ProductScreens.itemTypes
}

/** The product image picker ("Choose Image" on the product form). */
typealias ProductFormController = ManagedActivityResultLauncher<String, Uri?>

/** The form's image button: opens the picker for images. */
fun ControllerAction(kind: Int, controller: ProductFormController): () -> Unit = { controller.launch("image/*") }

/**
 * Puts the title first and passes selected, onSelect and the label to the Material chip in the
 * order it takes them.
 */
@Composable
fun FilterChip(title: String, selected: Boolean, onSelect: () -> Unit) = ChoiceChip(selected, onSelect, { Text(title) })

/**
 * Reorders the arguments for the dashboard dropdown and makes it fill the width.
 */
@Composable
fun FilterDropdown(onSelectOption: (String) -> Unit, label: String, selectedLabel: String, options: List<String>) =
    app.dashboard.FilterDropdown(selectedLabel, options, onSelectOption, Modifier.fillMaxWidth(), label)

@Composable
fun FormTextField(onValueChange: (String) -> Unit, value: String, label: String, modifier: Modifier) = app.dashboard.ComposeForms.EditField(value, onValueChange, label, modifier, true)

/**
 * The title takes all the width the switch leaves, so the switch stays at the row's end.
 */
@Composable
fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) = Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    Text(title, Modifier.weight(1f))
    Switch(checked, onCheckedChange)
}

/** The stock adjustment sheet's header: the product, and its stock now. */
fun ProductStockHeader(product: ProductEntity, kind: Int): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(12.dp)) {
        // The header shows the stock as it was before the adjustment, using the same formatting as
        // the list.
        Text(product.name, fontWeight = FontWeight.SemiBold)
        Text("Current stock: ${ProductScreens.quantity(product.stock)} ${product.unit.orEmpty()}", style = MaterialTheme.typography.bodySmall)
    }
}

/** The category card's edit and delete buttons. */
object ReportComposables {
    /**
     * Icon-only buttons; the text passed with each icon is its content description.
     */
    val viewButtonLabel: @Composable () -> Unit = { Icon(Icons.Filled.Edit, "Edit") }
    val removeButtonLabel: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Delete") }
}

/**
 * Hands the bound category to onAction, so one handler type serves both the edit and the delete
 * button.
 */
class CategoryActionHandler(private val onAction: (ProductCategoryEntity) -> Unit, private val item: ProductCategoryEntity, private val kind: Int) : () -> Unit {
    override fun invoke() = onAction(item)
}

/**
 * A field setter over a state of any type, as the stock adjustment sheet passes them. The call inside is
 * FieldSetter's constructor, whose narrower state type makes it the chosen overload, not this function.
 */
@Suppress("UNCHECKED_CAST")
fun FieldSetter(state: MutableState<*>, index: Int): (Any?) -> Unit = { FieldSetter(state as MutableState<Any?>, index).invoke(it) }

/**
 * Fixed labels for the adjustment sheet's quantity and reason fields.
 */
object SheetLabels {
    val quantityLabel: @Composable () -> Unit = { Text("Quantity") }
    val reasonLabel: @Composable () -> Unit = { Text("Reason") }
}

/** The stock adjustment's Save: hands action, quantity and reason (online) to [onSubmit] and closes the sheet. */
class SubmitAction(
    private val onSubmit: Function<*>, private val action: MutableState<*>, private val quantity: MutableState<*>,
    private val reason: MutableState<*>, private val visible: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSubmit as (Any?, Any?, Any?, Any?) -> Any?)(action.value, (quantity.value as String).toDouble(), reason.value, false)
        (visible as MutableState<Any?>).value = false
    }
}
