/*
 * Restores a held sale into the cart by parsing the cart array from its stored JSON payload. Each
 * line is rebuilt from the products already cached in the read-only state. Lines are matched by
 * product_id, and values stored on the line take priority over the cached product's values.
 */
package app.state

import api.JsonConfig
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun AppViewModel.recallHeldTransaction(transactionId: String) {
    val held = repository.recallHeldSale(transactionId)
    if (held == null) {
        uiState.update { it.copy(error = "Held transaction could not be found.") }
        return
    }
    // A parse failure anywhere, including in a product's own payloadJson, discards the whole cart
    // rather than a single line.
    val cart = runCatching {
        val payloadCart = JsonConfig.json.parseToJsonElement(held.payloadJson)
            .jsonObject["cart"]?.jsonArray.orEmpty()
        payloadCart.mapNotNull { entry ->
            val line = entry.jsonObject
            val serverId = line["product_id"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
            // A line whose product_id is not among the cached products is dropped, so stale held
            // sales can come back partly or fully empty.
            val product = readOnlyState.state.value.products.firstOrNull { it.serverId == serverId }
                ?: return@mapNotNull null
            // The unit id falls back to the cached product's own payload when the line lacks it.
            val productUnitId = line["product_unit_id"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
                ?: JsonConfig.json.parseToJsonElement(product.payloadJson).jsonObject["product_unit_id"]
                    ?.jsonPrimitive?.contentOrNull?.toLongOrNull()
            // For example, a line with quantity "2" and no unit_price yields quantity 2.0 at the
            // cached price; a missing unit name becomes the product unit, then "pc".
            PosCartItem(
                localKey = product.localKey,
                serverId = product.serverId,
                productUnitId = productUnitId,
                name = product.name,
                price = line["unit_price"]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull() ?: product.price,
                unit = line["unit_name"]?.jsonPrimitive?.contentOrNull ?: product.unit ?: "pc",
                quantity = line["quantity"]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull() ?: 1.0,
                imagePath = product.imageUrl,
            )
        }
    }.getOrDefault(emptyList())
    // The customer counts as identified only when at least one line was restored; the held-sales
    // modal closes either way.
    uiState.update {
        it.copy(
            cart = cart,
            notice = if (cart.isEmpty()) {
                "Held transaction recalled, but its products are no longer cached."
            } else {
                "Held transaction recalled."
            },
            error = "",
            selectedCustomerKey = held.customerLocalKey,
            identifiedCustomer = cart.isNotEmpty(),
            showPosHeldModal = false,
        )
    }
}
