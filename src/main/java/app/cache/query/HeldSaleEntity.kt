/*
 * Held sale row storing item count, quantity and amount totals, an optional customerLocalKey and
 * payload text.
 */
package app.cache.query

data class HeldSaleEntity(
    val localKey: String,
    val workspaceKey: String,
    val serverId: Long?,
    val customerLocalKey: String?,
    val customerName: String,
    val itemCount: Int,
    val totalQuantity: Double,
    val totalAmount: Double,
    val payloadJson: String,
    val pendingSync: Boolean,
    val createdAt: Long,
)
