/*
 * Cached finance record tagged by type, with a nullable serverId and reference, payload text and
 * timestamps.
 */
package app.cache.query

data class FinanceRecordEntity(
    val localKey: String,
    val workspaceKey: String,
    val type: String,
    val serverId: Long?,
    val reference: String?,
    val payloadJson: String,
    val pendingSync: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
)
