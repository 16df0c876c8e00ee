/*
 * Draws one step of a three-step product entry form, and the integer in typeSelector picks the
 * step. Every field value lives in a MutableState holder that the caller passes in, so this
 * composable keeps no state of its own. Each input writes straight back into its holder through a
 * remembered setter, and the caller reads the same holders. Step 0 covers identity, category and
 * unit, step 1 covers classification, and step 2 covers pricing, stock, status and flags, plus a
 * button that hands action 3 to the controller. Any other selector value draws an empty padded
 * column.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.ComposeHelpers
import app.dashboard.TextFieldHelper
import app.state.UiState

/**
 * Implements a composable function type that takes a ColumnScope, so an instance can be passed
 * anywhere a column content lambda is expected. The constructor only stores the holders; whatever
 * is drawn depends on their current values at recomposition.
 */
internal class ProductFormContent(
    private val isService: Boolean,
    private val controller: ProductFormController,
    private val typeSelector: MutableIntState,
    private val nameState: MutableState<String>,
    private val skuState: MutableState<String>,
    private val barcodeState: MutableState<String>,
    private val lookups: UiState,
    private val categoryState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val itemTypeState: MutableState<String>,
    private val serialTrackingState: MutableState<String>,
    private val genericNameState: MutableState<String>,
    private val dosageFormState: MutableState<String>,
    private val sellingPriceState: MutableState<String>,
    private val costPriceState: MutableState<String>,
    private val initialStockState: MutableState<String>,
    private val lowStockAlertState: MutableState<String>,
    private val validationMessage: MutableState<String>,
    private val statusState: MutableState<String>,
    private val trackInventoryState: MutableState<Boolean>,
    private val requiresBatchState: MutableState<Boolean>,
    private val allowDecimalState: MutableState<Boolean>,
    private val controlledState: MutableState<Boolean>,
    private val saveOfflineState: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // Brings the caller's ColumnScope into scope, but the inner Column supplies its own scope
        // for every child below.
        with(p1) { 
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // 0: basic details, 1: classification, 2: pricing and settings
                when (typeSelector.intValue) {
                    0 -> {
                        // The remember has no key, so the bound setter reference is built once and
                        // keeps the same identity across recompositions. It stays tied to the
                        // holder seen at first composition even if a different nameState instance
                        // is passed in later.
                        TextFieldHelper.textField(
                            value = nameState.value,
                            onValueChange = remember { nameState::value::set },
                            label = "Product Name *",
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // Both fields take weight(1f), so SKU and Barcode split the row width
                        // equally.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            TextFieldHelper.textField(
                                value = skuState.value,
                                onValueChange = remember { skuState::value::set },
                                label = "SKU",
                                modifier = Modifier.weight(1f),
                            )
                            TextFieldHelper.textField(
                                value = barcodeState.value,
                                onValueChange = remember { barcodeState::value::set },
                                label = "Barcode",
                                modifier = Modifier.weight(1f),
                            )
                        }
                        Text("Category *", style = MaterialTheme.typography.labelMedium)
                        // The chip row scrolls sideways instead of wrapping, using a modifier
                        // built from the full-width modifier and a remembered scroll value.
                        Row(
                            modifier = ComposeHelpers.horizontalScrollable(Modifier.fillMaxWidth(), ComposeHelpers.rememberScroll()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // filterIsInstance silently drops any lookup entries that are not
                            // ProductCategoryEntity. Selection compares names ignoring case, so a
                            // stored "drinks" highlights a chip titled "Drinks", while a tap
                            // stores the entity's exact name. remember(c) rebuilds the callback
                            // when the entity changes.
                            lookups.categories.filterIsInstance<app.cache.query.ProductCategoryEntity>().forEach { c ->
                                FilterChip(
                                    title = c.name,
                                    selected = categoryState.value.equals(c.name, ignoreCase = true),
                                    onSelect = remember(c) { { categoryState.value = c.name } },
                                )
                            }
                        }
                        Text("Base Unit *", style = MaterialTheme.typography.labelMedium)
                        // Unit choices are the cached unit names followed by four fixed defaults,
                        // with blank names removed. distinct removes exact duplicates only: a
                        // cached "Piece" merges with the default, but a cached "piece" yields two
                        // chips. Because selection ignores case, both of those chips would then
                        // show as selected.
                        Row(
                            modifier = ComposeHelpers.horizontalScrollable(Modifier.fillMaxWidth(), ComposeHelpers.rememberScroll()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            (lookups.units.filterIsInstance<app.cache.query.ProductUnitEntity>().map { it.name }).plus(listOf("Number", "Piece", "Pack", "Carton")).
                            filterNot { it.isBlank() }.distinct().forEach { u ->
                                FilterChip(
                                    title = u,
                                    selected = unitState.value.equals(u, ignoreCase = true),
                                    onSelect = remember(u) { { unitState.value = u } },
                                )
                            }
                        }
                        // Free-text description with no length or content checks applied here.
                        TextFieldHelper.textField(
                            value = descriptionState.value,
                            onValueChange = remember { descriptionState::value::set },
                            label = "Description",
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    1 -> {
                        // itemTypes maps stored keys to display labels. The dropdown lists the
                        // labels and turns a picked label back into its key with first, so if two
                        // keys share a label the earlier entry wins. A stored key missing from the
                        // map shows "Stock Item" without changing the state.
                        val itemTypes = ProductScreens.itemTypes
                        FilterDropdown(
                            onSelectOption = remember { { l: String -> itemTypeState.value = itemTypes.entries.first { it.value == l }.key } },
                            label = "Item Type",
                            selectedLabel = itemTypes[itemTypeState.value] ?: "Stock Item",
                            options = itemTypes.values.toList()
                        )
                        // Works the same way as the item type dropdown: a picked label is
                        // reverse-mapped to its key. An unknown stored key falls back to showing
                        // "No serial tracking", and the underlying value is left unchanged.
                        val serialModes = ProductScreens.serialModes
                        FilterDropdown(
                            onSelectOption = remember { { l: String -> serialTrackingState.value = serialModes.entries.first { it.value == l }.key } },
                            label = "Serial Tracking",
                            selectedLabel = serialModes[serialTrackingState.value] ?: "No serial tracking",
                            options = serialModes.values.toList()
                        )
                        // Optional alternate name with no validation here, stored as typed.
                        TextFieldHelper.textField(
                            value = genericNameState.value,
                            onValueChange = remember { genericNameState::value::set },
                            label = "Generic / Alternate Name",
                            modifier = Modifier.fillMaxWidth(),
                        )
                        TextFieldHelper.textField(
                            value = dosageFormState.value,
                            onValueChange = remember { dosageFormState::value::set },
                            label = "Dosage / Form",
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    2 -> {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // Prices are held as raw strings; nothing here parses or checks that
                            // they are numeric, so "12.5" and "abc" are stored alike.
                            FormTextField(
                                onValueChange = remember { sellingPriceState::value::set},
                                value = sellingPriceState.value,
                                label = "Selling Price *",
                                modifier = Modifier.weight(1f),
                            )
                            FormTextField(
                                onValueChange = remember { costPriceState::value::set},
                                value = costPriceState.value,
                                label = "Cost Price",
                                modifier = Modifier.weight(1f),
                            )
                        }
                        // When isService is true the Initial Stock field is hidden. Both branches
                        // still edit the same lowStockAlertState, full width when it stands alone
                        // and half width beside Initial Stock.
                        if (!isService) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                FormTextField(
                                    onValueChange = remember { initialStockState::value::set},
                                    value = initialStockState.value,
                                    label = "Initial Stock",
                                    modifier = Modifier.weight(1f),
                                )
                                FormTextField(
                                    onValueChange = remember { lowStockAlertState::value::set},
                                    value = lowStockAlertState.value,
                                    label = "Low Stock Alert",
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        } else FormTextField(
                            onValueChange = remember { lowStockAlertState::value::set },
                            value = lowStockAlertState.value,
                            label = "Low Stock Alert",
                            modifier = Modifier.fillMaxWidth()
                        )
                        // remember is keyed on controller, so passing a new controller creates a
                        // new ControllerAction carrying code 3 rather than reusing one bound to
                        // the old controller.
                        Button(
                            onClick = remember(controller) { ControllerAction(3, controller) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(14.dp),
                        ) {
                            // The button caption is whatever text validationMessage currently
                            // holds, so the caller controls both the label and any error shown on
                            // it.
                            Text(validationMessage.value)
                        }
                        // Capitalizes only the first character for display, so "active" shows as
                        // "Active" and an empty status shows as an empty label.
                        val selectedStatus = { it: String -> it.replaceFirstChar { it1 -> it1.uppercase() } }(statusState.value)
                        // Options are the statuses with their first letter upper-cased, and a pick
                        // stores the whole label lower-cased. For example "Active" becomes
                        // "active", but a status like "onHold" would come back as "onhold".
                        FilterDropdown(
                            onSelectOption = remember { { label: String -> statusState.value = label.lowercase() } },
                            label = "Status",
                            selectedLabel = selectedStatus,
                            options = ProductScreens.statuses.map  { it.replaceFirstChar { it1 -> it1.uppercase() } }
                        )
                        // The four flags below each bind one boolean holder directly, so toggling
                        // one never affects the others.
                        SwitchRow(
                            title = "Track inventory",
                            checked = trackInventoryState.value,
                            onCheckedChange = remember { trackInventoryState::value::set},
                        )
                        SwitchRow(
                            title = "Requires batch & expiry tracking",
                            checked = requiresBatchState.value,
                            onCheckedChange = remember { requiresBatchState::value::set},
                        )
                        SwitchRow(
                            title = "Allow decimal quantities",
                            checked = allowDecimalState.value,
                            onCheckedChange = remember { allowDecimalState::value::set},
                        )
                        SwitchRow(
                            title = "Controlled / approval-sensitive",
                            checked = controlledState.value,
                            onCheckedChange = remember { controlledState::value::set},
                        )
                        // Save offline is laid out inline rather than through SwitchRow. The
                        // text's weight(1f) fills the spare width and pushes the switch to the
                        // row's right edge.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("Save offline", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                            Switch(
                                checked = saveOfflineState.value,
                                onCheckedChange = remember { saveOfflineState::value::set},
                                modifier = Modifier
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
