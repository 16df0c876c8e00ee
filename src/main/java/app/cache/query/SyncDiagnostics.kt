package app.cache.query

import kotlinx.serialization.Serializable

/** Upload/download counters and the last visible-latency label of one sync session. */
@Serializable
data class SyncDiagnostics(
    val workspaceKey: String,
    val sessionId: String,
    val uploadTargetUrl: String? = null,
    val lastTrafficAtEpochMillis: Long? = null,
    val uploadBytes: Long = 0,
    val downloadBytes: Long = 0,
    val transport: String? = null,
    val flushReason: String? = null,
    val visibleLabel: String? = null,
    val visibleMillis: Long = 0,
    val updatedAtEpochMillis: Long = 0,
)
