/*
 * Holds one purchase draft line: product identity, unit, quantity, unit price, batch number and
 * expiry date.
 */
package app.sync

data class PurchaseDraftLine(
    val productLocalKey: String,
    val productId: Long?,
    val productName: String,
    val sku: String?,
    val unitName: String?,
    val quantity: Double,
    val unitPrice: Double,
    val batchNumber: String,
    val expiryDate: String,
)
