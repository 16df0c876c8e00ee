/*
 * Carries offline-mode policy values from snake_case JSON; each duration's unit is given by its
 * key name (hours, seconds, days).
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a plain class rather than a data class, it compares by identity and has no copy(); missing
 * keys take defaults, so an empty object gives 168-hour (7-day) sessions.
 */
@Serializable
class OfflinePolicyDto(
    @SerialName("enabled") val enabled: Boolean = false,
    @SerialName("session_hours") val sessionHours: Long = 168,
    @SerialName("sync_poll_seconds") val syncPollSeconds: Long = 30,
    @SerialName("sync_batch_limit") val syncBatchLimit: Int = 200,
    @SerialName("retry_backoff_seconds") val retryBackoffSeconds: Long = 120,
    @SerialName("queue_retention_days") val queueRetentionDays: Long = 14,
    @SerialName("approved_flows") val approvedFlows: List<String> = emptyList(),
    @SerialName("restricted_flows") val restrictedFlows: List<String> = emptyList(),
)
