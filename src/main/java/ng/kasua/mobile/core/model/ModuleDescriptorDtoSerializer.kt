/*
 * Converts ModuleDescriptorDto to and from a three-element structure of key, title and enabled,
 * all optional. serialize leaves out any value equal to its default unless the encoder asks for
 * defaults. deserialize reads the elements either in order or by index, collecting a bitmask of
 * those present for the constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ng.kasua.mobile.core.model

import api.dto.ModuleDescriptorDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Element indices 0, 1 and 2 must stay aligned across the descriptor, childSerializers and every
 * encode and decode call.
 */
object `ModuleDescriptorDto$$serializer` : GeneratedSerializer<ModuleDescriptorDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.ModuleDescriptorDto", this, 3).apply {
            addElement("key", true)
            addElement("title", true)
            addElement("enabled", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        BooleanSerializer,
    )

    override fun serialize(encoder: Encoder, value: ModuleDescriptorDto) {
        val output = encoder.beginStructure(descriptor)
        // Empty strings count as the defaults for key and title. With defaults off, an entry with
        // key "orders", an empty title and enabled true writes only the key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.key != "") {
            output.encodeStringElement(descriptor, 0, value.key)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            output.encodeStringElement(descriptor, 1, value.title)
        }
        // The default for enabled is true, so with defaults off only a disabled module writes this
        // element.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.enabled) {
            output.encodeBooleanElement(descriptor, 2, value.enabled)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ModuleDescriptorDto {
        val input = decoder.beginStructure(descriptor)
        // enabled starts false only as a placeholder. When bit 2 stays unset, the seen0 mask marks
        // it as absent.
        var seen0 = 0
        var key = null as String?
        var title = null as String?
        var enabled = false

        if (input.decodeSequentially()) {
            key = input.decodeStringElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            enabled = input.decodeBooleanElement(descriptor, 2)
            // Sequential reads cover all three elements, so all three bits are set: 0b111, or 7.
            seen0 = 0b111
        } else {
            loop@ while (true) {
                // Keyed reads stop at -1 and reject any index other than 0, 1 or 2 with
                // UnknownFieldException. A repeated key overwrites the earlier value.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        key = input.decodeStringElement(descriptor, 0)
                        seen0 = seen0 or (1 shl 0)
                    }
                    1 -> {
                        title = input.decodeStringElement(descriptor, 1)
                        seen0 = seen0 or (1 shl 1)
                    }
                    2 -> {
                        enabled = input.decodeBooleanElement(descriptor, 2)
                        seen0 = seen0 or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure after the last element is read and before the constructor runs.
        input.endStructure(descriptor)
        // seen0 flags the fields that were present; the constructor fills in defaults for the rest
        return ModuleDescriptorDto(
            seen0,
            key,
            title,
            enabled,
        )
    }
}
