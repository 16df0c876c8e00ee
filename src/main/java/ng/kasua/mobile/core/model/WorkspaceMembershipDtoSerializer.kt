/*
 * Reads and writes WorkspaceMembershipDto through ten elements: four Long ids, five strings and
 * one Boolean, with indices 0 to 9 set by the descriptor. Deserialize reads every element in order
 * when the decoder allows it. Otherwise it follows input order and records each element it meets
 * as one bit in a mask, which goes to the constructor ahead of the values. Serialize writes in
 * index order and skips any element equal to the default its condition compares against, unless
 * the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ng.kasua.mobile.core.model

import annotations.SerializerMarker
import api.dto.WorkspaceMembershipDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
object `WorkspaceMembershipDto$$serializer` : GeneratedSerializer<WorkspaceMembershipDto> {
    /**
     * Each element is optional, so any subset may appear in input. The index given by this order
     * is repeated by hand in both decode paths and in serialize.
     */
    override val descriptor: SerialDescriptor = run {
        // The count 10 must equal the number of elements added below.
        val _d = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.WorkspaceMembershipDto", this, 10)
        _d.addElement("membership_id", true)
        _d.addElement("tenant_id", true)
        _d.addElement("company_id", true)
        _d.addElement("branch_id", true)
        _d.addElement("workspace_name", true)
        _d.addElement("tenant_name", true)
        _d.addElement("tenant_slug", true)
        _d.addElement("branch_name", true)
        _d.addElement("role_name", true)
        _d.addElement("is_current", true)
        _d
    }

    /**
     * None of these element serializers is nullable, so a null in the input for any string element
     * is not accepted through these decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Long.serializer(),
        Long.serializer(),
        Long.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): WorkspaceMembershipDto {
        val destructuringDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element present in the input; the constructor fills defaults for the rest
        var seen = 0
        // String locals start as null but are only ever assigned non-null results from
        // decodeStringElement. They stay null only when their element is absent, and then their
        // bit is clear.
        var membershipId = 0L; var tenantId = 0L; var companyId = 0L; var branchId = 0L
        var workspaceName: String? = null; var tenantName: String? = null; var tenantSlug: String? = null; var branchName: String? = null
        var roleName: String? = null; var isCurrent = false
        // When the decoder reports sequential mode, all ten elements arrive in index order without
        // index lookups.
        if (destructuringDecoder.decodeSequentially()) {
            membershipId = destructuringDecoder.decodeLongElement(descriptor, 0)
            tenantId = destructuringDecoder.decodeLongElement(descriptor, 1)
            companyId = destructuringDecoder.decodeLongElement(descriptor, 2)
            branchId = destructuringDecoder.decodeLongElement(descriptor, 3)
            workspaceName = destructuringDecoder.decodeStringElement(descriptor, 4)
            tenantName = destructuringDecoder.decodeStringElement(descriptor, 5)
            tenantSlug = destructuringDecoder.decodeStringElement(descriptor, 6)
            branchName = destructuringDecoder.decodeStringElement(descriptor, 7)
            roleName = destructuringDecoder.decodeStringElement(descriptor, 8)
            isCurrent = destructuringDecoder.decodeBooleanElement(descriptor, 9)
            // All ten bits are set: 2^10 - 1 = 1023.
            seen = 1023
        } else {
            var index = -1
            while (true) {
                // The result is -1 (CompositeDecoder.DECODE_DONE) when input is exhausted;
                // otherwise it is an element index in input order.
                index = destructuringDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break
                    // Case n sets bit 1 shl n. For example, input holding membership_id, role_name
                    // and is_current gives 1 or 0x100 or 0x200 = 0x301.
                    0 -> { membershipId = destructuringDecoder.decodeLongElement(descriptor, 0); seen = seen or 1 }
                    1 -> { tenantId = destructuringDecoder.decodeLongElement(descriptor, 1); seen = seen or 2 }
                    2 -> { companyId = destructuringDecoder.decodeLongElement(descriptor, 2); seen = seen or 4 }
                    3 -> { branchId = destructuringDecoder.decodeLongElement(descriptor, 3); seen = seen or 8 }
                    4 -> { workspaceName = destructuringDecoder.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                    5 -> { tenantName = destructuringDecoder.decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                    6 -> { tenantSlug = destructuringDecoder.decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                    // Bit 0x80 is 1 shl 7, so the hexadecimal values keep the same pattern from
                    // index 4 on.
                    7 -> { branchName = destructuringDecoder.decodeStringElement(descriptor, 7); seen = seen or 0x80 }
                    8 -> { roleName = destructuringDecoder.decodeStringElement(descriptor, 8); seen = seen or 0x100 }
                    // If a key repeats, the later value overwrites the earlier one, and the bit is
                    // simply set again.
                    9 -> { isCurrent = destructuringDecoder.decodeBooleanElement(descriptor, 9); seen = seen or 0x200 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Finishing the structure before construction lets the decoder consume the closing token
        // of the object.
        destructuringDecoder.endStructure(descriptor)
        // The mask precedes the ten values, in descriptor order, so argument positions must track
        // any change to the element list.
        return WorkspaceMembershipDto(seen, membershipId, tenantId, companyId, branchId, workspaceName, tenantName, tenantSlug, branchName, roleName, isCurrent)
    }

    /**
     * Each element is written when the encoder requests defaults or the value differs from the
     * literal compared against.
     */
    override fun serialize(encoder: Encoder, value: WorkspaceMembershipDto) {
        val destructuringEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // For example, membershipId 0 is dropped under a format that omits defaults, while
        // membershipId 7 is written.
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 0) || value.membershipId != 0L) destructuringEncoder.encodeLongElement(descriptor, 0, value.membershipId)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 1) || value.tenantId != 0L) destructuringEncoder.encodeLongElement(descriptor, 1, value.tenantId)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 2) || value.companyId != 0L) destructuringEncoder.encodeLongElement(descriptor, 2, value.companyId)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 3) || value.branchId != 0L) destructuringEncoder.encodeLongElement(descriptor, 3, value.branchId)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 4) || value.workspaceName != "") destructuringEncoder.encodeStringElement(descriptor, 4, value.workspaceName)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 5) || value.tenantName != "") destructuringEncoder.encodeStringElement(descriptor, 5, value.tenantName)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 6) || value.tenantSlug != "") destructuringEncoder.encodeStringElement(descriptor, 6, value.tenantSlug)
        // branchName is skipped only when it equals "Main Branch" exactly. Any other spelling or
        // case is written.
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 7) || value.branchName != "Main Branch") destructuringEncoder.encodeStringElement(descriptor, 7, value.branchName)
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 8) || value.roleName != "") destructuringEncoder.encodeStringElement(descriptor, 8, value.roleName)
        // isCurrent is written only when true or when defaults are requested, so false is the
        // value skipped.
        if (destructuringEncoder.shouldEncodeElementDefault(descriptor, 9) || value.isCurrent) destructuringEncoder.encodeBooleanElement(descriptor, 9, value.isCurrent)
        // This closes the object after the last conditional write, even when nothing was written.
        destructuringEncoder.endStructure(descriptor)
    }
}
