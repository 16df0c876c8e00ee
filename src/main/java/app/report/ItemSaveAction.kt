/*
 * Adds the tapped product to a purchase line list and clears the search query. Mode 0 builds a
 * PurchaseDraftLine with quantity 1.0 and a unit cost from ComposeForms.unitCost; any other mode
 * builds a PurchaseLineItem with quantity 1.0. The list state gets a new list rather than being
 * changed in place.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.dashboard.ComposeForms
import app.cache.query.ProductEntity
import app.sync.PurchaseDraftLine
import app.sync.PurchaseLineItem

class ItemSaveAction(
    private val item: ProductEntity,
    private val listState: MutableState<*>,
    private val queryState: MutableState<String>,
    private val mode: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                val lines = listState as MutableState<List<PurchaseDraftLine>>
                val product = item
                // A product that is already listed is not added again.
                val selected = lines.value.any { it.productLocalKey == product.localKey }
                // With key 5 already listed, tapping product 5 leaves the list unchanged and
                // tapping product 7 appends it. The query is cleared either way.
                if (!selected) {
                    // A null sku or unit is stored as an empty string.
                    val value = PurchaseDraftLine(
                        product.localKey,
                        product.serverId,
                        product.name,
                        product.sku.orEmpty(),
                        product.unit.orEmpty(),
                        1.0,
                        ComposeForms.unitCost(product),
                        "",
                        "",
                    )
                    lines.value = lines.value + value
                }
                queryState.value = ""
            }
            else -> {
                val lines = listState as MutableState<List<PurchaseLineItem>>
                val product = item
                // A product that is already listed is not added again.
                val selected = lines.value.any { it.productLocalKey == product.localKey }
                if (!selected) {
                    val value = PurchaseLineItem(
                        product.localKey,
                        product.serverId,
                        product.name,
                        product.sku.orEmpty(),
                        1.0,
                    )
                    lines.value = lines.value + value
                }
                queryState.value = ""
            }
        }
    }
}
