/*
 * Holds one inventory adjustment as an immutable value, with the quantities before and after, a
 * nullable serverId and an optional reason and userName.
 */
package app.cache.query

data class InventoryAdjustmentEntity(
    val localKey: String,
    val workspaceKey: String,
    val serverId: Long?,
    val productLocalKey: String,
    val productName: String,
    val adjustmentType: String,
    val quantity: Double,
    val previousQuantity: Double,
    val newQuantity: Double,
    val reason: String?,
    val userName: String?,
    val pendingSync: Boolean,
    val createdAt: Long
)
