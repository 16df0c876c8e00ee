/*
 * Draws the item-entry content of an order form as a composable lambda: a search field bound to
 * searchText, up to five matching products that can be tapped to add them through ItemSaveAction,
 * then the lines in orderItems or a hint when there are none. tabIndex picks the variant: tab 0
 * shows each product's price and edits PurchaseDraftLine entries through ReceiptFooter, while any
 * other tab shows stock and draws PurchaseLineItem entries in cards. searchText and orderItems are
 * state owned by the caller, and the callbacks that change them are remembered in the composition.
 * The suppression lets the file call Compose members that are not public outside their own
 * modules.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cache.query.ProductEntity
import app.state.UiState
import app.sync.PurchaseDraftLine
import app.sync.PurchaseLineItem
import app.dashboard.CheckoutScreens
import app.dashboard.ComposeForms

/**
 * Fits the (Composer, Int) composable lambda shape, so a caller can pass it as content. tabIndex
 * is fixed at construction, so showing another tab takes a new instance. orderItems is typed
 * List<*> because tab 0 reads its entries as PurchaseDraftLine and every other tab reads them as
 * PurchaseLineItem. The list must hold the type that matches the current tab, or the casts below
 * throw ClassCastException.
 */
class ItemsContent(
    val uiState: UiState,
    val searchText: MutableState<String>,
    val orderItems: MutableState<List<*>>,
    val tabIndex: Int,
) : (Composer, Int) -> Unit {
    /**
     * Each branch first checks changed and composer.skipping. When the low two bits of changed
     * equal 2 and the composer is skipping, the body is not run and skipToGroupEnd keeps the UI
     * emitted last time.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (tabIndex) {
            0 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    val searchQuery = searchText.value
                    val fillMaxWidth = Modifier.fillMaxWidth(1.0f)
                    val roundedCornerShape = RoundedCornerShape(14.dp)
                    composer.startReplaceGroup(-161839867)
                    // The query callback is remembered with no key, so the instance built on first
                    // composition serves every later recomposition. It holds the searchText state
                    // itself rather than its value, which keeps it current.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = ImageUtils(searchText, 25)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onQueryChange = rememberedValue as (String) -> Unit
                    composer.endReplaceGroup()
                    OutlinedTextField(searchQuery, onQueryChange, fillMaxWidth, false, false, null, null, ItemsContentSingletons.searchPlaceholder, ItemsContentSingletons.searchLeadingIcon, null, null, null, null, false, null, null, null, true, 0, 0, null, roundedCornerShape, null, composer, 113246640, 12582912, 0, 6159992)
                    composer.startReplaceGroup(-161822938)
                    // Suggestions are only listed while a query is typed
                    val arrayList = ArrayList<ProductEntity>()
                    // With a blank query nothing is collected. Otherwise a product is kept when
                    // its name contains the query ignoring case, or, failing that, when its sku is
                    // non-null and contains it. For example, query "lam" keeps a product named
                    // "Desk Lamp" and one with sku "LAM-04", but drops one named "Chair" with a
                    // null sku.
                    for (next in uiState.products) {
                        if (!searchText.value.isBlank()) {
                            if (!next.name.contains(searchText.value, true)) {
                                val sku = next.sku
                                if (sku == null || !sku.contains(searchText.value, true)) {
                                    continue
                                }
                            }
                            arrayList.add(next)
                        }
                    }
                    // Only the first five matches, in uiState.products order, get a row; any
                    // further matches are not shown.
                    for (product in arrayList.take(5)) {
                        val rowWidth = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(293802760)
                        // The select callback is keyed on the product, so a row that now shows a
                        // different product gets a new ItemSaveAction rather than one still
                        // holding the old product.
                        val changedProduct = composer.changed(product)
                        var rememberedValue2 = composer.rememberedValue()
                        if (changedProduct || rememberedValue2 == Composer.Empty) {
                            rememberedValue2 = ItemSaveAction(product, orderItems, searchText, 0)
                            composer.updateRememberedValue(rememberedValue2)
                        }
                        val onSelect = rememberedValue2 as () -> Unit
                        composer.endReplaceGroup()
                        // Because clickable comes before padding, the 10dp padding lies inside the
                        // clickable area.
                        val rowModifier = rowWidth.clickable(onClick = onSelect).padding(10.dp)
                        // Emit the column node holding the product's name and price
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 6)
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materializedModifier = composer.materializeModifier(rowModifier)
                        val nodeFactory = ComposeUiNode.Constructor
                        // The node must be opened with startReusableNode and closed with endNode
                        // after both Text calls so the texts become its children. A new node is
                        // created only while inserting; otherwise the existing one is reused.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is written to the node only on insert, or when it
                        // differs from the remembered one, so recompositions at an unchanged
                        // position skip that update.
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            composer.updateRememberedValue(compoundKeyHash)
                            composer.apply(compoundKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                        Text(product.name, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                        // The price is parseCostPrice of the product formatted by formatCurrency,
                        // drawn in the color scheme's primary color.
                        Text(CheckoutScreens.formatCurrency(ComposeForms.parseCostPrice(product)), null, composer.consume(LocalColorScheme).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // When there are no lines, a hint takes the place of the list.
                    if (orderItems.value.isEmpty()) {
                        composer.startReplaceGroup(-720771756)
                        val hintColor = composer.consume(LocalColorScheme).onSurfaceVariant
                        Text("No items added to order", Modifier.padding(12.dp), hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131064)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-720603240)
                        // Each line gets an edit callback and a remove callback, both keyed only
                        // on its index. They close over the same orderItems state, so they are
                        // rebuilt when a line's position changes but not when its contents change.
                        orderItems.value.forEachIndexed { indexOf, item ->
                            val line = item as PurchaseDraftLine
                            composer.startReplaceGroup(293834775)
                            val changedIndex = composer.changed(indexOf)
                            var rememberedValue3 = composer.rememberedValue()
                            if (changedIndex || rememberedValue3 == Composer.Empty) {
                                // This cast is unchecked, so ListItemUpdater relies on the tab-0
                                // list holding only PurchaseDraftLine entries.
                                rememberedValue3 = ListItemUpdater(orderItems as MutableState<List<PurchaseDraftLine>>, indexOf)
                                composer.updateRememberedValue(rememberedValue3)
                            }
                            val onLineChange = rememberedValue3 as (PurchaseDraftLine) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(293837515)
                            val changedIndex2 = composer.changed(indexOf)
                            var rememberedValue4 = composer.rememberedValue()
                            if (changedIndex2 || rememberedValue4 == Composer.Empty) {
                                rememberedValue4 = ItemDeleteAction(orderItems, indexOf, 0)
                                composer.updateRememberedValue(rememberedValue4)
                            }
                            val onRemove = rememberedValue4 as () -> Unit
                            composer.endReplaceGroup()
                            ComposeForms.ReceiptFooter(line, onLineChange, onRemove, composer, 0)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Other tabs follow the same flow as tab 0, with a different query callback, a
                // stock line in place of the price, and read-only PurchaseLineItem cards in place
                // of draft-line editors.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val searchQuery2 = searchText.value
                    val fillMaxWidth2 = Modifier.fillMaxWidth(1.0f)
                    val roundedCornerShape2 = RoundedCornerShape(14.dp)
                    composer.startReplaceGroup(1953025179)
                    var rememberedValue5 = composer.rememberedValue()
                    if (rememberedValue5 == Composer.Empty) {
                        // searchText is cast to MutableState<Any?> to fit StateUpdater. Like the
                        // tab-0 callback, it is remembered once with no key.
                        rememberedValue5 = StateUpdater(searchText as MutableState<Any?>, 16)
                        composer.updateRememberedValue(rememberedValue5)
                    }
                    val onQueryChange2 = rememberedValue5 as (String) -> Unit
                    composer.endReplaceGroup()
                    OutlinedTextField(searchQuery2, onQueryChange2, fillMaxWidth2, false, false, null, null, ItemsContentSingletons.stockSearchPlaceholder, ItemsContentSingletons.stockSearchLeadingIcon, null, null, null, null, false, null, null, null, true, 0, 0, null, roundedCornerShape2, null, composer, 113246640, 12582912, 0, 6159992)
                    composer.startReplaceGroup(1953038046)
                    // Suggestions are only listed while a query is typed
                    val arrayList2 = ArrayList<ProductEntity>()
                    // The same matching rule as tab 0: a blank query yields no rows, and otherwise
                    // a case-insensitive name or non-null sku match is kept.
                    for (next2 in uiState.products) {
                        if (!searchText.value.isBlank()) {
                            if (!next2.name.contains(searchText.value, true)) {
                                val sku2 = next2.sku
                                if (sku2 == null || !sku2.contains(searchText.value, true)) {
                                    continue
                                }
                            }
                            arrayList2.add(next2)
                        }
                    }
                    for (product2 in arrayList2.take(5)) {
                        val rowWidth2 = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(-30639679)
                        // Keyed on the product, so the selection callback is rebuilt whenever this
                        // row shows a different product.
                        val changedProduct2 = composer.changed(product2)
                        var rememberedValue6 = composer.rememberedValue()
                        if (changedProduct2 || rememberedValue6 == Composer.Empty) {
                            rememberedValue6 = ItemSaveAction(product2, orderItems, searchText, 1)
                            composer.updateRememberedValue(rememberedValue6)
                        }
                        val onSelect2 = rememberedValue6 as () -> Unit
                        composer.endReplaceGroup()
                        val rowModifier2 = rowWidth2.clickable(onClick = onSelect2).padding(10.dp)
                        // Emit the column node holding the product's name and stock
                        val measurePolicy2 = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 6)
                        val compoundKeyHash2 = composer.compoundKeyHash
                        val localMap2 = composer.currentCompositionLocalMap
                        val materializedModifier2 = composer.materializeModifier(rowModifier2)
                        val nodeFactory2 = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory2)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy2, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap2, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash2) {
                            composer.updateRememberedValue(compoundKeyHash2)
                            composer.apply(compoundKeyHash2, setCompositeKeyHash2)
                        }
                        Updater<ComposeUiNode>(composer).set(materializedModifier2, ComposeUiNode.SetModifier)
                        Text(product2.name, null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                        // Stock appears as "Stock: " followed by formatAmount of the product's
                        // stock, in the onSurfaceVariant color rather than primary.
                        Text("Stock: " + ComposeForms.formatAmount(product2.stock), null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    if (orderItems.value.isEmpty()) {
                        composer.startReplaceGroup(415349447)
                        val hintColor2 = composer.consume(LocalColorScheme).onSurfaceVariant
                        // Same empty-list hint as tab 0, with its own wording.
                        Text("No items added", Modifier.padding(12.dp), hintColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131064)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(415535106)
                        // Each line is cast to PurchaseLineItem and drawn in a full-width card
                        // with 12dp corners. rememberComposableLambda keeps one content lambda
                        // across recompositions, and WidgetCardContent receives the index, the
                        // line and the orderItems state.
                        orderItems.value.forEachIndexed { indexOf2, item2 ->
                            val line2 = item2 as PurchaseLineItem
                            Card(Modifier.fillMaxWidth(1.0f), RoundedCornerShape(12.dp), null, null, rememberComposableLambda(-190539490, true, WidgetCardContent(indexOf2, 0, line2, orderItems), composer), composer, 24582, 12)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
