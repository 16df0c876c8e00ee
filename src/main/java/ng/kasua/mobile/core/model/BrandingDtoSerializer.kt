/*
 * Converts BrandingDto to and from kotlinx.serialization formats as seven optional, nullable
 * strings with snake_case wire names, such as company_name and receipt_powered_by_text. serialize
 * writes each field that is non-null, or every field when the format encodes defaults. deserialize
 * fills seven locals that start as null and then passes them to the constructor. Reading takes all
 * elements in descriptor order when the format decodes sequentially, and otherwise loops over keys
 * until DECODE_DONE. Element indices 0 to 6 must mean the same property in the descriptor, in both
 * methods and in childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ng.kasua.mobile.core.model

import O4.d_2
import api.dto.BrandingDto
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
object `BrandingDto$$serializer` : GeneratedSerializer<BrandingDto> {
    /**
     * Each index ties a wire name to one property in both methods; for example, index 4, logo_url,
     * is logoUrl. Because each is optional, any of them may be missing from the input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ng.kasua.mobile.core.model.BrandingDto") {
            element("company_name", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
            element("company_short_name", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
            element("workspace_name", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
            element("workspace_short_name", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
            element("logo_url", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
            element("footer_text", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
            element("receipt_powered_by_text", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: BrandingDto) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Every default is null, so when defaults are not encoded, a value holding only
        // companyName writes just company_name and leaves the other six keys out.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.companyName != null) compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.companyName)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.companyShortName != null) compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.companyShortName)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.workspaceName != null) compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.workspaceName)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.workspaceShortName != null) compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.workspaceShortName)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.logoUrl != null) compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.logoUrl)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.footerText != null) compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.footerText)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.receiptPoweredByText != null) compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.receiptPoweredByText)
        // Reached after all seven checks even when none of them wrote anything, so an all-null
        // value becomes an empty structure when defaults are not encoded.
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): BrandingDto {
        // All seven locals start as null, which is the value any key absent from the input keeps.
        var companyShortName: String? = null
        var workspaceName: String? = null
        var workspaceShortName: String? = null
        var logoUrl: String? = null
        var footerText: String? = null
        var receiptPoweredByText: String? = null
        var bitMask = 0
        var companyName: String? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // In sequential mode every element arrives in descriptor order, so indices 0 to 6 are read
        // one after another without asking the decoder for the next index.
        if (compositeInput.decodeSequentially()) {
            // The current local, still null, is passed as the previous value for each element.
            companyName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), companyName)
            companyShortName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 1, String.serializer(), companyShortName)
            workspaceName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), workspaceName)
            workspaceShortName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), workspaceShortName)
            logoUrl = compositeInput.decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), logoUrl)
            footerText = compositeInput.decodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), footerText)
            receiptPoweredByText = compositeInput.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), receiptPoweredByText)
            bitMask = 127
        } else {
            var index = 0
            Loop@ while (index != CompositeDecoder.DECODE_DONE) {
                // Keys may come in any order; each returned index selects the matching branch, and
                // a repeated key overwrites the value read before it.
                index = compositeInput.decodeElementIndex(descriptor)
                // Any index outside 0 to 6 other than DECODE_DONE throws UnknownFieldException.
                when (index) {
                    0 -> {
                        // An explicit null in the input decodes to null, so a null key and a
                        // missing key give the same result.
                        companyName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), companyName)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        companyShortName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 1, String.serializer(), companyShortName)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        workspaceName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), workspaceName)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        workspaceShortName = compositeInput.decodeNullableSerializableElement<String>(descriptor, 3, String.serializer(), workspaceShortName)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        logoUrl = compositeInput.decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(), logoUrl)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        footerText = compositeInput.decodeNullableSerializableElement<String>(descriptor, 5, String.serializer(), footerText)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        receiptPoweredByText = compositeInput.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), receiptPoweredByText)
                        bitMask = bitMask or 64
                    }
                    // DECODE_DONE means the structure has no more keys, and the break leaves the
                    // loop before the while condition checks the same value.
                    CompositeDecoder.DECODE_DONE -> break@Loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is ended only after reading finishes, on both the sequential and the
        // looping paths.
        compositeInput.endStructure(descriptor)
        // Named arguments bind each local to the property of the same name, so the order in which
        // keys arrived does not matter.
        return BrandingDto(companyName = companyName, companyShortName = companyShortName, workspaceName = workspaceName, workspaceShortName = workspaceShortName, logoUrl = logoUrl, footerText = footerText, receiptPoweredByText = receiptPoweredByText)
    }
    /**
     * Seven nullable String serializers, in the same order as the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }
}
