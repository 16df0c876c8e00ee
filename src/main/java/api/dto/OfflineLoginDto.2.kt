package api.dto

import kotlinx.serialization.Serializable

/**
 * Both offline flags default to false, so absent keys leave offline login off.
 */
@Serializable
data class OfflineLoginDto(
    val deviceUuid: String? = null,
    val offlineSyncEnabled: Boolean = false,
    val offlineLoginAllowed: Boolean = false,
    val bootstrapEndpoint: String = "api/v1/devices/bootstrap",
    val offlineAccessEndpoint: String = "api/v1/devices/offline-access",
    val heartbeatEndpoint: String = "api/v1/sync/heartbeat",
)
