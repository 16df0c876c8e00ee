/*
 * Converts BranchDto to and from any kotlinx.serialization format through a descriptor of three
 * optional fields, id, name and code. serialize writes a field only when it differs from its
 * default or the format asks for defaults. deserialize either reads all three in order or takes
 * keys in any order until the input ends, then builds the DTO. The descriptor, the index numbers
 * in both methods and childSerializers all have to keep the same field order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ng.kasua.mobile.core.model

import O4.d_2
import api.dto.BranchDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@d_2
@OptIn(InternalSerializationApi::class)
object `BranchDto$$serializer` : GeneratedSerializer<BranchDto> {
    /**
     * Index 0 is id, 1 is name and 2 is code; marking each one optional lets the input omit it,
     * and deserialize then keeps its default.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ng.kasua.mobile.core.model.BranchDto") {
            element("id", Long.serializer().descriptor, annotations = emptyList(), isOptional = true)
            element("name", String.serializer().descriptor, annotations = emptyList(), isOptional = true)
            element("code", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: BranchDto) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The skipped defaults are 0, "Main Branch" and null, so when defaults are not encoded,
        // BranchDto(0, "Main Branch", null) produces an empty structure.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != 0L) compositeOutput.encodeLongElement(descriptor, 0, value.id)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.name != "Main Branch") compositeOutput.encodeStringElement(descriptor, 1, value.name)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.code != null) compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.code)
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): BranchDto {
        // Fields missing from the input keep these defaults
        var name: String? = "Main Branch"
        var bitMask = 0
        var id: Long = 0
        var code: String? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // Formats that decode sequentially supply every element in descriptor order, so all three
        // are read directly without looking up indices.
        if (compositeInput.decodeSequentially()) {
            id = compositeInput.decodeLongElement(descriptor, 0)
            name = compositeInput.decodeStringElement(descriptor, 1)
            code = compositeInput.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), code)
            bitMask = 7
        } else {
            var index = 0
            Loop@ while (index != CompositeDecoder.DECODE_DONE) {
                // A repeated key overwrites the earlier value, and any index other than 0, 1, 2 or
                // DECODE_DONE throws UnknownFieldException.
                index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        id = compositeInput.decodeLongElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        name = compositeInput.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        code = compositeInput.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), code)
                        bitMask = bitMask or 4
                    }
                    CompositeDecoder.DECODE_DONE -> break@Loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // name cannot be null here because it starts as a string and only receives results of
        // decodeStringElement.
        return BranchDto(id = id, name = name!!, code = code)
    }
    /**
     * Same order as the descriptor's element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer(), String.serializer().nullable)
    }
}
