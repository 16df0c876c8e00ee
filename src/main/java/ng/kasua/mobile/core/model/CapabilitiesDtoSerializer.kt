/*
 * Converts CapabilitiesDto to and from a structure of eight boolean flags keyed by the snake_case
 * names in the descriptor. The descriptor, childSerializers, deserialize and serialize all address
 * the flags by index 0 to 7, so a flag's position must be the same in all four places. Every flag
 * is optional. serialize leaves out a flag equal to its default unless the format asks for
 * defaults. deserialize starts each local from that same default, so a missing key reads back
 * unchanged. The default table is therefore written twice, as the initial values and as the tests
 * in serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ng.kasua.mobile.core.model

import api.dto.CapabilitiesDto
import annotations.Serializable2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable2
object CapabilitiesDtoSerializer : GeneratedSerializer<CapabilitiesDto> {
    /**
     * The count 8 must equal the number of addElement calls and the size of childSerializers, and
     * the order of the addElement calls fixes each key's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.CapabilitiesDto", this, 8).apply {
        addElement("multi_branch", isOptional = true)
        addElement("offline_sync", isOptional = true)
        addElement("transfers", isOptional = true)
        addElement("approvals", isOptional = true)
        addElement("hq_reports", isOptional = true)
        addElement("thermal_printing", isOptional = true)
        addElement("native_mobile_app", isOptional = true)
        addElement("native_android_app", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = Array(8) { BooleanSerializer }

    override fun deserialize(decoder: Decoder): CapabilitiesDto {
        // These initial values are what a missing key decodes to. transfers, hqReports and
        // thermalPrinting start true, the other five start false, and these must match the
        // conditions in serialize.
        var multiBranch: Boolean = false
        var offlineSync: Boolean = false
        var transfers: Boolean = true
        var approvals: Boolean = false
        var hqReports: Boolean = true
        var thermalPrinting: Boolean = true
        var nativeMobileApp: Boolean = false
        var nativeAndroidApp: Boolean = false

        val input = decoder.beginStructure(descriptor)
        // When the decoder promises to deliver every element in index order, all eight are read
        // directly without asking for indices.
        if (input.decodeSequentially()) {
            multiBranch = input.decodeBooleanElement(descriptor, 0)
            offlineSync = input.decodeBooleanElement(descriptor, 1)
            transfers = input.decodeBooleanElement(descriptor, 2)
            approvals = input.decodeBooleanElement(descriptor, 3)
            hqReports = input.decodeBooleanElement(descriptor, 4)
            thermalPrinting = input.decodeBooleanElement(descriptor, 5)
            nativeMobileApp = input.decodeBooleanElement(descriptor, 6)
            nativeAndroidApp = input.decodeBooleanElement(descriptor, 7)
        } else {
            while (true) {
                // Keys may arrive in any order and any subset. A key seen twice keeps its last
                // value, and an index outside 0..7 raises UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> multiBranch = input.decodeBooleanElement(descriptor, 0)
                    1 -> offlineSync = input.decodeBooleanElement(descriptor, 1)
                    2 -> transfers = input.decodeBooleanElement(descriptor, 2)
                    3 -> approvals = input.decodeBooleanElement(descriptor, 3)
                    4 -> hqReports = input.decodeBooleanElement(descriptor, 4)
                    5 -> thermalPrinting = input.decodeBooleanElement(descriptor, 5)
                    6 -> nativeMobileApp = input.decodeBooleanElement(descriptor, 6)
                    7 -> nativeAndroidApp = input.decodeBooleanElement(descriptor, 7)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must be called after reading so the decoder can finish the object before the DTO is
        // built.
        input.endStructure(descriptor)

        return CapabilitiesDto(
            multiBranch = multiBranch,
            offlineSync = offlineSync,
            transfers = transfers,
            approvals = approvals,
            hqReports = hqReports,
            thermalPrinting = thermalPrinting,
            nativeMobileApp = nativeMobileApp,
            nativeAndroidApp = nativeAndroidApp,
        )
    }

    override fun serialize(encoder: Encoder, value: CapabilitiesDto) {
        val output = encoder.beginStructure(descriptor)
        // A flag is written when the format wants defaults or the value differs from the
        // deserialize default. For example, with defaults off, a value with approvals true and
        // transfers false writes only those two keys, and decoding it restores the other six from
        // their defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.multiBranch) {
            output.encodeBooleanElement(descriptor, 0, value.multiBranch)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.offlineSync) {
            output.encodeBooleanElement(descriptor, 1, value.offlineSync)
        }
        // The test is negated because transfers defaults to true, so only false is worth writing.
        // The same holds for hqReports and thermalPrinting below.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.transfers) {
            output.encodeBooleanElement(descriptor, 2, value.transfers)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.approvals) {
            output.encodeBooleanElement(descriptor, 3, value.approvals)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || !value.hqReports) {
            output.encodeBooleanElement(descriptor, 4, value.hqReports)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || !value.thermalPrinting) {
            output.encodeBooleanElement(descriptor, 5, value.thermalPrinting)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.nativeMobileApp) {
            output.encodeBooleanElement(descriptor, 6, value.nativeMobileApp)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.nativeAndroidApp) {
            output.encodeBooleanElement(descriptor, 7, value.nativeAndroidApp)
        }
        output.endStructure(descriptor)
    }
}
