/*
 * Immutable cached customer row scoped by workspaceKey, with a nullable serverId and contact
 * fields, a pendingSync flag and payload text.
 */
package app.cache.query

data class CustomerEntity(
    val localKey: String,
    val workspaceKey: String,
    val serverId: Long?,
    @JvmField val name: String,
    val phone: String?,
    val email: String?,
    val address: String?,
    val balance: Double,
    val payloadJson: String,
    val pendingSync: Boolean,
    val updatedAt: Long,
)
