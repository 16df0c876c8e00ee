/*
 * Describes mobile runtime settings: whether offline login and a local cache are supported, a
 * suggested sync poll interval in seconds, the supported platforms and named sync endpoints. It
 * also holds four relative API paths for bootstrap, offline access, pairing resolution and the
 * shell. Every property has a default, so a sparse payload still yields usable paths.
 */
package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import ng.kasua.mobile.core.model.`MobileRuntimeDto$$serializer`

/**
 * In the secondary constructor, bits 1, 2 and 4 of seen0 mark which of the first three fields
 * arrived. For example, seen0 = 2 keeps the given supportsLocalCache but sets offlineLogin to true
 * and the poll interval to 30.
 */
@Serializable(with = `MobileRuntimeDto$$serializer`::class)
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
) {
    /** Takes the fields as the serializer read them; one whose bit in seen0 is clear takes its default. */
    constructor(seen0: Int, offlineLogin: Boolean, supportsLocalCache: Boolean, recommendedSyncPollSeconds: Long,
        supportedPlatforms: List<String>?, syncEndpoints: Map<String, String>?, bootstrapEndpoint: String?,
        offlineAccessEndpoint: String?, pairingResolveEndpoint: String?, shellEndpoint: String?) : this(
        seen0 and 1 == 0 || offlineLogin, seen0 and 2 == 0 || supportsLocalCache,
        if (seen0 and 4 == 0) 30 else recommendedSyncPollSeconds, supportedPlatforms.orEmpty(), syncEndpoints.orEmpty(),
        bootstrapEndpoint ?: "api/v1/devices/bootstrap", offlineAccessEndpoint ?: "api/v1/devices/offline-access",
        pairingResolveEndpoint ?: "api/v1/mobile/pairing/resolve", shellEndpoint ?: "api/v1/mobile/shell")

    companion object {
        // The fourth and fifth slots match supportedPlatforms and syncEndpoints.
        val childSerializers = ChildSerializers(null, null, null, ListSerializer(String.serializer()),
            MapSerializer(String.serializer(), String.serializer()))
    }
}
