package api.dto

import kotlinx.serialization.Serializable

/**
 * Endpoint paths are relative, with no leading slash. Absent keys take these defaults; the poll
 * interval is seconds.
 */
@Serializable
data class MobileRuntimeDto(
    val offlineLogin: Boolean = true,
    val supportsLocalCache: Boolean = true,
    val recommendedSyncPollSeconds: Long = 30,
    val supportedPlatforms: List<String> = emptyList(),
    val syncEndpoints: Map<String, String> = emptyMap(),
    val bootstrapEndpoint: String = "api/v1/devices/bootstrap",
    val offlineAccessEndpoint: String = "api/v1/devices/offline-access",
    val pairingResolveEndpoint: String = "api/v1/mobile/pairing/resolve",
    val shellEndpoint: String = "api/v1/mobile/shell",
)
