/*
 * Queued sync operation keyed by clientUuid. Only status, attempts and lastError have defaults, so
 * new rows start queued, untried and with no error.
 */
package app.cache.query

data class SyncQueueEntity(
    val clientUuid: String,
    val workspaceKey: String,
    val module: String,
    val entityType: String,
    val operation: String,
    val payloadJson: String,
    val status: String = "queued",
    val attempts: Int = 0,
    val lastError: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
)
