/*
 * Immutable receipt value with a local reference and a nullable server reference. @JvmField
 * exposes customerName and total to Java as fields instead of getters.
 */
package app.cache.query

data class ReceiptEntity(
    val localReference: String,
    val workspaceKey: String,
    val serverId: Long?,
    val serverReference: String?,
    @JvmField val customerName: String,
    @JvmField val total: Double,
    val paid: Double,
    val balance: Double,
    val status: String,
    val payloadJson: String,
    val pendingSync: Boolean,
    val createdAt: Long,
)
