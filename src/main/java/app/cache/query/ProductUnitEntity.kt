/*
 * Immutable unit value. serverId, symbol and unitType may be null, and equality compares all nine
 * properties.
 */
package app.cache.query

data class ProductUnitEntity(
    val localKey: String,
    val workspaceKey: String,
    val serverId: Long?,
    val name: String,
    val symbol: String?,
    val unitType: String?,
    val payloadJson: String,
    val pendingSync: Boolean,
    val updatedAt: Long,
)
