/*
 * Immutable category value. serverId and slug may be null, while payloadJson and updatedAt are
 * always required.
 */
package app.cache.query

data class ProductCategoryEntity(
    val localKey: String,
    val workspaceKey: String,
    val serverId: Long?,
    val name: String,
    val slug: String?,
    val payloadJson: String,
    val pendingSync: Boolean,
    val updatedAt: Long,
)
