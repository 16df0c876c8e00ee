/*
 * Converts ClientEntitlementsDto to and from a structure of four boolean flags plus an
 * offline_sync element that may hold any JSON value or null. All four functions refer to elements
 * by index 0 to 4, so the descriptor, childSerializers, the decode branches and the encode steps
 * must keep the same order. Each element is optional. serialize skips values equal to the defaults
 * that deserialize starts from, so an omitted key reads back as that default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ng.kasua.mobile.core.model

import api.dto.ClientEntitlementsDto
import annotations.Serializable2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

@Serializable2
object ClientEntitlementsDtoSerializer : GeneratedSerializer<ClientEntitlementsDto> {
    /**
     * Five elements. The count must match the addElement calls and the childSerializers array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.ClientEntitlementsDto", this, 5).apply {
        addElement("mobile_web", isOptional = true)
        addElement("desktop_client", isOptional = true)
        addElement("mobile_app", isOptional = true)
        addElement("mobile_client", isOptional = true)
        addElement("offline_sync", isOptional = true)
    }

    /**
     * Index 4 uses a nullable JsonElement serializer, so offline_sync is kept as raw JSON of
     * whatever shape arrives rather than being read as a Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        JsonElementSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): ClientEntitlementsDto {
        // These are the values for absent keys: mobileWeb is true, the other three flags are
        // false, and offlineSync is null.
        var mobileWeb: Boolean = true
        var desktopClient: Boolean = false
        var mobileApp: Boolean = false
        var mobileClient: Boolean = false
        var offlineSync: JsonElement? = null

        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            mobileWeb = input.decodeBooleanElement(descriptor, 0)
            desktopClient = input.decodeBooleanElement(descriptor, 1)
            mobileApp = input.decodeBooleanElement(descriptor, 2)
            mobileClient = input.decodeBooleanElement(descriptor, 3)
            // In sequential mode nothing has been read yet, so null is passed as the previous
            // value.
            offlineSync = input.decodeNullableSerializableElement(descriptor, 4, JsonElementSerializer, null)
        } else {
            while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> mobileWeb = input.decodeBooleanElement(descriptor, 0)
                    1 -> desktopClient = input.decodeBooleanElement(descriptor, 1)
                    2 -> mobileApp = input.decodeBooleanElement(descriptor, 2)
                    3 -> mobileClient = input.decodeBooleanElement(descriptor, 3)
                    // Unlike the sequential branch, the value decoded so far is passed as the
                    // previous value. A repeated key still ends with the last one read, because
                    // the result is assigned over it.
                    4 -> offlineSync = input.decodeNullableSerializableElement(descriptor, 4, JsonElementSerializer, offlineSync)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)

        return ClientEntitlementsDto(
            mobileWeb = mobileWeb,
            desktopClient = desktopClient,
            mobileApp = mobileApp,
            mobileClient = mobileClient,
            offlineSync = offlineSync,
        )
    }

    override fun serialize(encoder: Encoder, value: ClientEntitlementsDto) {
        val output = encoder.beginStructure(descriptor)
        // mobileWeb defaults to true, so it is written only when false or when defaults are
        // requested. The next three flags default to false and are written only when true.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !value.mobileWeb) {
            output.encodeBooleanElement(descriptor, 0, value.mobileWeb)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.desktopClient) {
            output.encodeBooleanElement(descriptor, 1, value.desktopClient)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.mobileApp) {
            output.encodeBooleanElement(descriptor, 2, value.mobileApp)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.mobileClient) {
            output.encodeBooleanElement(descriptor, 3, value.mobileClient)
        }
        // offlineSync is written only when non-null, unless defaults are requested. In that case a
        // null value goes through the nullable element call and is encoded as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.offlineSync != null) {
            output.encodeNullableSerializableElement(descriptor, 4, JsonElementSerializer, value.offlineSync)
        }
        output.endStructure(descriptor)
    }
}
