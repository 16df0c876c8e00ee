/*
 * Holds one point-of-sale line: product keys, name, unit, price and quantity.
 */
package app.sync

data class PosSaleLine(
    val localKey: String,
    val serverId: Long?,
    val productUnitId: Long?,
    val name: String,
    val unit: String?,
    val price: Double,
    val quantity: Double,
)
