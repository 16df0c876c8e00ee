package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys leave offline sync and login disabled and
 * endpoints as relative paths.
 */
@Serializable
class OfflineLoginDto(
    @SerialName("device_uuid") val deviceUuid: String? = null,
    @SerialName("offline_sync_enabled") val offlineSyncEnabled: Boolean = false,
    @SerialName("offline_login_allowed") val offlineLoginAllowed: Boolean = false,
    @SerialName("bootstrap_endpoint") val bootstrapEndpoint: String = "api/v1/devices/bootstrap",
    @SerialName("offline_access_endpoint") val offlineAccessEndpoint: String = "api/v1/devices/offline-access",
    @SerialName("heartbeat_endpoint") val heartbeatEndpoint: String = "api/v1/sync/heartbeat",
)
