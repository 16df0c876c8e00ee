/*
 * Immutable product value whose generated equals and copy() cover all fifteen properties. sku,
 * barcode, category, unit, imageUrl and serverId may be null.
 */
package app.cache.query

data class ProductEntity(
    val localKey: String,
    val workspaceKey: String,
    val serverId: Long?,
    val name: String,
    val sku: String?,
    val barcode: String?,
    val category: String?,
    val unit: String?,
    val price: Double,
    val stock: Double,
    val status: String,
    val imageUrl: String?,
    val payloadJson: String,
    val pendingSync: Boolean,
    val updatedAt: Long,
)
