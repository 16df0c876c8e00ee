/*
 * Reads and writes WorkspaceConfigDto for any kotlinx.serialization format through seven elements
 * whose index order, 0 to 6, is fixed once in the descriptor. Both deserialize and serialize use
 * those same indices. Reading takes every element in order when the decoder allows it. Otherwise
 * it loops over whatever indices the input yields, setting one bit per element in a mask that goes
 * to the DTO constructor with the values. Writing skips an element whose value equals the default
 * its condition checks, unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ng.kasua.mobile.core.model

import annotations.SerializerMarker
import api.dto.WorkspaceConfigDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@SerializerMarker
@OptIn(InternalSerializationApi::class)
object `WorkspaceConfigDto$$serializer` : GeneratedSerializer<WorkspaceConfigDto> {
    /**
     * The order of addElement calls fixes the index used by every decode and encode call below.
     * The second argument, true, marks each element optional, so input may omit any of them.
     * Reordering or inserting an element means renumbering the indices and bits in deserialize and
     * serialize together.
     */
    override val descriptor: SerialDescriptor = run {
        // The count 7 must equal the number of elements added below.
        val _d = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.WorkspaceConfigDto", this, 7)
        _d.addElement("tenant_id", true)
        _d.addElement("tenant_slug", true)
        _d.addElement("branch_id", true)
        _d.addElement("shared_host", true)
        _d.addElement("tenancy_mode", true)
        _d.addElement("workspace_required", true)
        _d.addElement("workspace_resolution_mode", true)
        _d
    }

    /**
     * There is one serializer per element, in descriptor order. Only tenant_slug is nullable,
     * which matches the nullable decode and encode calls used for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        String.serializer().nullable,
        Long.serializer(),
        Boolean.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): WorkspaceConfigDto {
        val destructuringDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element present in the input; the constructor fills defaults for the rest
        var seen = 0
        // These locals start at zero, false or null. An element missing from the input keeps this
        // value, and its bit in seen stays clear.
        var tenantId = 0L; var tenantSlug: String? = null; var branchId = 0L; var sharedHost = false
        var tenancyMode: String? = null; var workspaceRequired = false; var workspaceResolutionMode: String? = null
        // In sequential mode the decoder supplies every element in index order, so no index lookup
        // is needed.
        if (destructuringDecoder.decodeSequentially()) {
            tenantId = destructuringDecoder.decodeLongElement(descriptor, 0)
            tenantSlug = destructuringDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), tenantSlug)
            branchId = destructuringDecoder.decodeLongElement(descriptor, 2)
            sharedHost = destructuringDecoder.decodeBooleanElement(descriptor, 3)
            tenancyMode = destructuringDecoder.decodeStringElement(descriptor, 4)
            workspaceRequired = destructuringDecoder.decodeBooleanElement(descriptor, 5)
            workspaceResolutionMode = destructuringDecoder.decodeStringElement(descriptor, 6)
            // All seven bits are set: 2^7 - 1 = 127.
            seen = 127
        } else {
            var index = -1
            while (true) {
                // The index follows input order, not descriptor order, and is -1
                // (CompositeDecoder.DECODE_DONE) once the structure has no more elements.
                index = destructuringDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break
                    // Each case sets bit 1 shl index. For example, input with only tenant_id and
                    // shared_host gives seen = 1 or 8 = 9.
                    0 -> { tenantId = destructuringDecoder.decodeLongElement(descriptor, 0); seen = seen or 1 }
                    // A null in the input stores null but still sets bit 2, so present-but-null
                    // stays distinct from absent.
                    1 -> { tenantSlug = destructuringDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), tenantSlug); seen = seen or 2 }
                    2 -> { branchId = destructuringDecoder.decodeLongElement(descriptor, 2); seen = seen or 4 }
                    3 -> { sharedHost = destructuringDecoder.decodeBooleanElement(descriptor, 3); seen = seen or 8 }
                    4 -> { tenancyMode = destructuringDecoder.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                    5 -> { workspaceRequired = destructuringDecoder.decodeBooleanElement(descriptor, 5); seen = seen or 0x20 }
                    6 -> { workspaceResolutionMode = destructuringDecoder.decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // This must run after the last element is read and before construction, so the decoder can
        // close the enclosing object.
        destructuringDecoder.endStructure(descriptor)
        return WorkspaceConfigDto(seen, tenantId, tenantSlug, branchId, sharedHost, tenancyMode, workspaceRequired, workspaceResolutionMode)
    }

    /**
     * Elements are written in index order, and each condition is checked independently.
     */
    override fun serialize(encoder: Encoder, value: WorkspaceConfigDto) {
        val destructuringEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // For example, with a format that omits defaults, tenantId 0 writes nothing for index 0,
        // while tenantId 42 is written.
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 0) || value.tenantId != 0L) destructuringEncoder.encodeLongElement(descriptor, 0, value.tenantId)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 1) || value.tenantSlug != null) destructuringEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.tenantSlug)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 2) || value.branchId != 0L) destructuringEncoder.encodeLongElement(descriptor, 2, value.branchId)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 3) || value.sharedHost) destructuringEncoder.encodeBooleanElement(descriptor, 3, value.sharedHost)
        // tenancyMode is compared with the literal "shared", so any other value is written, and so
        // is every value when defaults are requested.
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 4) || value.tenancyMode != "shared") destructuringEncoder.encodeStringElement(descriptor, 4, value.tenancyMode)
        // The negated check writes workspaceRequired only when it is false or defaults are
        // requested, so true is the value skipped here.
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 5) || !value.workspaceRequired) destructuringEncoder.encodeBooleanElement(descriptor, 5, value.workspaceRequired)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 6) || value.workspaceResolutionMode != "shared_host") destructuringEncoder.encodeStringElement(descriptor, 6, value.workspaceResolutionMode)
        // This closes the object even when every element above was skipped.
        destructuringEncoder.endStructure(descriptor)
    }
}
