/*
 * Converts LoginEnvelope to and from any kotlinx.serialization format, field by field, in the
 * fixed order of a thirteen-element descriptor. The descriptor gives the keys and their index
 * positions, childSerializers gives the serializer for each index, and serialize and deserialize
 * both walk those same indexes, so all three must stay aligned. Encoding skips any element that
 * still equals its default unless the format asks for defaults. Decoding records which indexes
 * arrived in a bit mask and passes that mask to the LoginEnvelope constructor along with the
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ng.kasua.mobile.core.model

import api.dto.BranchDto
import api.dto.LoginEnvelope
import api.dto.OfflineLoginDto
import api.dto.ScopeDto
import api.dto.UserDto
import api.dto.WorkspaceMembershipDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

object `LoginEnvelope$$serializer` : GeneratedSerializer<LoginEnvelope> {
    /**
     * Every element is added with isOptional true, so a format may leave any key out. The position
     * of each addElement call, from success at 0 to offline at 12, is the index used in every
     * encode and decode call below. The count passed here must equal the number of elements added.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.LoginEnvelope", `LoginEnvelope$$serializer`, 13).apply {
        addElement("success", true)
        addElement("message", true)
        addElement("token", true)
        addElement("token_type", true)
        addElement("requires_selection", true)
        addElement("memberships", true)
        addElement("user", true)
        addElement("company", true)
        addElement("branch", true)
        addElement("scope", true)
        addElement("workspace", true)
        addElement("membership", true)
        addElement("offline", true)
    }

    /**
     * The order must match the descriptor indexes. Index 5 reuses the class's own childSerializers
     * entry, so the memberships list serializer is the same one used in serialize and deserialize.
     * Index 11 is wrapped in nullable because membership may be null, while user, branch, scope
     * and offline are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = LoginEnvelope.childSerializers
        val nullableStringSerializer = String.serializer().nullable
        return arrayOf(
            Boolean.serializer(),
            nullableStringSerializer,
            nullableStringSerializer,
            String.serializer(),
            Boolean.serializer(),
            childSerializers.get<Any?>(5),
            `UserDto$$serializer`,
            JsonObjectSerializer,
            `BranchDto$$serializer`,
            `ScopeDto$$serializer`,
            nullableStringSerializer,
            `WorkspaceMembershipDto$$serializer`.nullable,
            `OfflineLoginDto$$serializer`,
        )
    }

    override fun serialize(encoder: Encoder, value: LoginEnvelope) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault lets the format force defaults to be written. Otherwise an
        // element is written only when it differs from its default: success is written only when
        // true, and tokenType only when it is not "Bearer".
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.success) {
            output.encodeBooleanElement(descriptor, 0, value.success)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            // encodeNullableSerializableElement takes the plain String serializer and writes the
            // null marker itself when message is null, which happens only when the format forces
            // defaults.
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.token != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.token)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.tokenType != "Bearer") {
            output.encodeStringElement(descriptor, 3, value.tokenType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.requiresSelection) {
            output.encodeBooleanElement(descriptor, 4, value.requiresSelection)
        }
        // Defaults are checked by equality with freshly built values, so an empty memberships
        // list, an empty company object, or a user equal to UserDto() is left out of the output.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.memberships != emptyList<WorkspaceMembershipDto>()) {
            output.encodeSerializableElement(descriptor, 5, LoginEnvelope.childSerializers[5], value.memberships)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.user != UserDto()) {
            output.encodeSerializableElement(descriptor, 6, `UserDto$$serializer`, value.user)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.company != JsonObject(emptyMap())) {
            output.encodeSerializableElement(descriptor, 7, JsonObjectSerializer, value.company)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.branch != BranchDto()) {
            output.encodeSerializableElement(descriptor, 8, `BranchDto$$serializer`, value.branch)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.scope != ScopeDto()) {
            output.encodeSerializableElement(descriptor, 9, `ScopeDto$$serializer`, value.scope)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.workspace != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.workspace)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.membership != null) {
            output.encodeNullableSerializableElement(descriptor, 11, `WorkspaceMembershipDto$$serializer`, value.membership)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.offline != OfflineLoginDto()) {
            output.encodeSerializableElement(descriptor, 12, `OfflineLoginDto$$serializer`, value.offline)
        }
        output.endStructure(descriptor)
    }

    /**
     * Both decoding paths build the same LoginEnvelope: a fixed-order read when the decoder
     * promises one, otherwise a keyed loop over whatever indexes the input holds.
     */
    override fun deserialize(decoder: Decoder): LoginEnvelope {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val childSerializers = LoginEnvelope.childSerializers
        // When decodeSequentially is true, the decoder supplies all 13 elements in descriptor
        // order, so each element is read once and no presence tracking is needed.
        if (input.decodeSequentially()) {
            val success = input.decodeBooleanElement(descriptor, 0)
            val message = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            val token = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            val tokenType = input.decodeStringElement(descriptor, 3)
            val requiresSelection = input.decodeBooleanElement(descriptor, 4)
            val memberships = input.decodeSerializableElement(descriptor, 5, childSerializers[5], null)
            val user = input.decodeSerializableElement(descriptor, 6, `UserDto$$serializer`, null)
            val company = input.decodeSerializableElement(descriptor, 7, JsonObjectSerializer, null)
            val branch = input.decodeSerializableElement(descriptor, 8, `BranchDto$$serializer`, null)
            val scope = input.decodeSerializableElement(descriptor, 9, `ScopeDto$$serializer`, null)
            val workspace = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            val membership = input.decodeNullableSerializableElement(descriptor, 11, `WorkspaceMembershipDto$$serializer`, null)
            val offline = input.decodeSerializableElement(descriptor, 12, `OfflineLoginDto$$serializer`, null)
            input.endStructure(descriptor)
            // 8191 is 0x1FFF, with the thirteen low bits set, which marks every element as
            // present.
            return LoginEnvelope(8191, success, message, token, tokenType, requiresSelection, memberships, user, company, branch, scope, workspace, membership, offline)
        }
        // These are placeholders for the keyed loop. An element whose key never arrives keeps this
        // value, and its bit stays clear in seenMask.
        var success = false
        var message: String? = null
        var token: String? = null
        var tokenType: String? = null
        var requiresSelection = false
        var memberships: List<WorkspaceMembershipDto>? = null
        var user: UserDto? = null
        var company: JsonObject? = null
        var branch: BranchDto? = null
        var scope: ScopeDto? = null
        var workspace: String? = null
        var membership: WorkspaceMembershipDto? = null
        var offline: OfflineLoginDto? = null
        // One bit per decoded element; the constructor fills defaults for the unset ones
        var seenMask = 0
        while (true) {
            // decodeElementIndex returns the descriptor index of the next key, or -1 once the
            // structure is exhausted. Any index past 12 becomes an UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> { success = input.decodeBooleanElement(descriptor, 0); seenMask = seenMask or 0x1 }
                1 -> { message = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message); seenMask = seenMask or 0x2 }
                2 -> { token = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), token); seenMask = seenMask or 0x4 }
                3 -> { tokenType = input.decodeStringElement(descriptor, 3); seenMask = seenMask or 0x8 }
                4 -> { requiresSelection = input.decodeBooleanElement(descriptor, 4); seenMask = seenMask or 0x10 }
                // The value decoded so far is passed back as the previous value, so a repeated key
                // hands the earlier result to the decoder. The bit for index n is 1 shl n, which
                // is 0x20 for index 5.
                5 -> { memberships = input.decodeSerializableElement(descriptor, 5, childSerializers[5], memberships); seenMask = seenMask or 0x20 }
                6 -> { user = input.decodeSerializableElement(descriptor, 6, `UserDto$$serializer`, user); seenMask = seenMask or 0x40 }
                7 -> { company = input.decodeSerializableElement(descriptor, 7, JsonObjectSerializer, company); seenMask = seenMask or 0x80 }
                8 -> { branch = input.decodeSerializableElement(descriptor, 8, `BranchDto$$serializer`, branch); seenMask = seenMask or 0x100 }
                9 -> { scope = input.decodeSerializableElement(descriptor, 9, `ScopeDto$$serializer`, scope); seenMask = seenMask or 0x200 }
                10 -> { workspace = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), workspace); seenMask = seenMask or 0x400 }
                11 -> { membership = input.decodeNullableSerializableElement(descriptor, 11, `WorkspaceMembershipDto$$serializer`, membership); seenMask = seenMask or 0x800 }
                12 -> { offline = input.decodeSerializableElement(descriptor, 12, `OfflineLoginDto$$serializer`, offline); seenMask = seenMask or 0x1000 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input holding only success and token gives seenMask 0x1 or 0x4 = 0x5, so only
        // those two fields are marked as read. tokenType is still null here and its bit is clear.
        return LoginEnvelope(seenMask, success, message, token, tokenType, requiresSelection, memberships, user, company, branch, scope, workspace, membership, offline)
    }
}
