/*
 * Converts DocumentBrandingDto to and from two optional string elements holding receipt text.
 * deserialize and serialize carry the same two default strings. deserialize starts from them when
 * a key is missing, and serialize omits a value equal to its default unless the format asks for
 * defaults, so each literal must be changed in both places together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ng.kasua.mobile.core.model

import api.dto.DocumentBrandingDto
import annotations.Serializable2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable2
object DocumentBrandingDtoSerializer : GeneratedSerializer<DocumentBrandingDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.DocumentBrandingDto", this, 2).apply {
        addElement("receipt_powered_by_text", isOptional = true)
        addElement("receipt_footer", isOptional = true)
    }

    /**
     * Both elements are plain non-null Strings, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): DocumentBrandingDto {
        // These are the values for missing keys, and each literal is repeated in the matching
        // comparison in serialize.
        var receiptPoweredByText: String = "Powered by Example Co"
        var receiptFooter: String = ""

        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            receiptPoweredByText = input.decodeStringElement(descriptor, 0)
            receiptFooter = input.decodeStringElement(descriptor, 1)
        } else {
            while (true) {
                // Keys may come in any order. A repeated key keeps the last value, and an index
                // other than 0 or 1 raises UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> receiptPoweredByText = input.decodeStringElement(descriptor, 0)
                    1 -> receiptFooter = input.decodeStringElement(descriptor, 1)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)

        return DocumentBrandingDto(
            receiptPoweredByText = receiptPoweredByText,
            receiptFooter = receiptFooter,
        )
    }

    override fun serialize(encoder: Encoder, value: DocumentBrandingDto) {
        val output = encoder.beginStructure(descriptor)
        // The check uses string equality. A value identical to the default literal is dropped from
        // the output when defaults are off, and it reappears on decoding through the initial value
        // in deserialize.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.receiptPoweredByText != "Powered by Example Co") {
            output.encodeStringElement(descriptor, 0, value.receiptPoweredByText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.receiptFooter != "") {
            output.encodeStringElement(descriptor, 1, value.receiptFooter)
        }
        output.endStructure(descriptor)
    }
}
