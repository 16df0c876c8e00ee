/*
 * Reads and writes MobileRuntimeDto, a settings block with two flags, a poll interval, a platform
 * list, an endpoint map and four endpoint paths, against a nine-element descriptor. serialize
 * omits every element that still equals its default unless the format demands defaults.
 * deserialize either reads all nine elements in order or loops over keyed indexes, tracking
 * arrivals in a bit mask that goes to the MobileRuntimeDto constructor. The descriptor order, the
 * childSerializers order and the index literals in both methods must agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ng.kasua.mobile.core.model

import api.dto.MobileRuntimeDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object `MobileRuntimeDto$$serializer` : GeneratedSerializer<MobileRuntimeDto> {
    /**
     * There are nine optional elements, from offline_login at index 0 to shell_endpoint at index
     * 8. These numbers are reused by every encode and decode call.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.MobileRuntimeDto", `MobileRuntimeDto$$serializer`, 9).apply {
        addElement("offline_login", true)
        addElement("supports_local_cache", true)
        addElement("recommended_sync_poll_seconds", true)
        addElement("supported_platforms", true)
        addElement("sync_endpoints", true)
        addElement("bootstrap_endpoint", true)
        addElement("offline_access_endpoint", true)
        addElement("pairing_resolve_endpoint", true)
        addElement("shell_endpoint", true)
    }

    /**
     * Indexes 3 and 4 come from MobileRuntimeDto.childSerializers, so the list and map serializers
     * match those used when encoding and decoding. The four endpoint paths share one String
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = MobileRuntimeDto.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            Long.serializer(),
            childSerializers.get<Any?>(3),
            childSerializers.get<Any?>(4),
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: MobileRuntimeDto) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // offlineLogin and supportsLocalCache default to true, so each is written only when false
        // or when the format forces defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !value.offlineLogin) {
            output.encodeBooleanElement(descriptor, 0, value.offlineLogin)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || !value.supportsLocalCache) {
            output.encodeBooleanElement(descriptor, 1, value.supportsLocalCache)
        }
        // recommendedSyncPollSeconds is written only when it is not 30, so a value of 45 appears
        // in the output and 30 does not.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.recommendedSyncPollSeconds != 30L) {
            output.encodeLongElement(descriptor, 2, value.recommendedSyncPollSeconds)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.supportedPlatforms != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 3, MobileRuntimeDto.childSerializers[3], value.supportedPlatforms)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.syncEndpoints != emptyMap<String, String>()) {
            output.encodeSerializableElement(descriptor, 4, MobileRuntimeDto.childSerializers[4], value.syncEndpoints)
        }
        // Each endpoint path is compared with its default relative path and omitted when equal, so
        // an unchanged path produces no key at all.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.bootstrapEndpoint != "api/v1/devices/bootstrap") {
            output.encodeStringElement(descriptor, 5, value.bootstrapEndpoint)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.offlineAccessEndpoint != "api/v1/devices/offline-access") {
            output.encodeStringElement(descriptor, 6, value.offlineAccessEndpoint)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.pairingResolveEndpoint != "api/v1/mobile/pairing/resolve") {
            output.encodeStringElement(descriptor, 7, value.pairingResolveEndpoint)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.shellEndpoint != "api/v1/mobile/shell") {
            output.encodeStringElement(descriptor, 8, value.shellEndpoint)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MobileRuntimeDto {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = MobileRuntimeDto.childSerializers
        // The sequential path reads all nine elements in order straight into the constructor. 511
        // is 0x1FF, with nine bits set, so every field counts as present.
        if (input.decodeSequentially()) {
            val values = MobileRuntimeDto(
                511,
                input.decodeBooleanElement(descriptor, 0),
                input.decodeBooleanElement(descriptor, 1),
                input.decodeLongElement(descriptor, 2),
                input.decodeSerializableElement(descriptor, 3, serializers[3], null),
                input.decodeSerializableElement(descriptor, 4, serializers[4], null),
                input.decodeStringElement(descriptor, 5),
                input.decodeStringElement(descriptor, 6),
                input.decodeStringElement(descriptor, 7),
                input.decodeStringElement(descriptor, 8),
            )
            // endStructure runs after all nine elements are read into the constructor and before
            // the result is returned.
            input.endStructure(descriptor)
            return values
        }
        // These are fallbacks for the keyed loop. An absent key leaves its placeholder (false, 0
        // or null) and its bit clear, and the constructor receives both.
        var offlineLogin = false
        var supportsLocalCache = false
        var recommendedSyncPollSeconds = 0L
        var supportedPlatforms: List<String>? = null
        var syncEndpoints: Map<String, String>? = null
        var bootstrapEndpoint: String? = null
        var offlineAccessEndpoint: String? = null
        var pairingResolveEndpoint: String? = null
        var shellEndpoint: String? = null
        // One bit per decoded element; the constructor fills defaults for the unset ones
        var seenMask = 0
        while (true) {
            // -1 ends the loop, and indexes above 8 raise an UnknownFieldException. The list and
            // map pass their earlier value back as the previous value.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> { offlineLogin = input.decodeBooleanElement(descriptor, 0); seenMask = seenMask or 0x1 }
                1 -> { supportsLocalCache = input.decodeBooleanElement(descriptor, 1); seenMask = seenMask or 0x2 }
                2 -> { recommendedSyncPollSeconds = input.decodeLongElement(descriptor, 2); seenMask = seenMask or 0x4 }
                3 -> { supportedPlatforms = input.decodeSerializableElement(descriptor, 3, serializers[3], supportedPlatforms); seenMask = seenMask or 0x8 }
                4 -> { syncEndpoints = input.decodeSerializableElement(descriptor, 4, serializers[4], syncEndpoints); seenMask = seenMask or 0x10 }
                5 -> { bootstrapEndpoint = input.decodeStringElement(descriptor, 5); seenMask = seenMask or 0x20 }
                6 -> { offlineAccessEndpoint = input.decodeStringElement(descriptor, 6); seenMask = seenMask or 0x40 }
                7 -> { pairingResolveEndpoint = input.decodeStringElement(descriptor, 7); seenMask = seenMask or 0x80 }
                8 -> { shellEndpoint = input.decodeStringElement(descriptor, 8); seenMask = seenMask or 0x100 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input with only recommended_sync_poll_seconds of 60 and shell_endpoint gives
        // seenMask 0x4 or 0x100 = 0x104, so only those two fields are marked as read.
        return MobileRuntimeDto(
            seenMask,
            offlineLogin,
            supportsLocalCache,
            recommendedSyncPollSeconds,
            supportedPlatforms,
            syncEndpoints,
            bootstrapEndpoint,
            offlineAccessEndpoint,
            pairingResolveEndpoint,
            shellEndpoint,
        )
    }
}
