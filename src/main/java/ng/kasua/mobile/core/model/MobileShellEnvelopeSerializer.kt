/*
 * Converts MobileShellEnvelope to and from the serialization format as a structure of thirteen
 * named elements, all of them optional. The descriptor fixes each element's name and index.
 * childSerializers lists one serializer per index in the same order, and serialize and deserialize
 * address elements only by those indices. serialize writes an element only when the encoder asks
 * for defaults or the value differs from its default, so compact output leaves out fields equal to
 * their defaults. deserialize reads elements either in index order or keyed by decoded index,
 * records the indices that arrived in a bitmask, and passes that mask to the envelope's
 * constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ng.kasua.mobile.core.model

import api.dto.BrandingDto
import api.dto.MobileShellEnvelope
import api.dto.WorkspaceMembershipDto as ShellMembershipDto
import api.dto.ShellSectionDto as ShellNavigationNodeDto
import api.dto.ShellUserDto
import api.dto.ShellWorkspaceDto
import api.dto.ThemeDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Holds no state of its own. The nested user, workspace, branding and theme values go through
 * their own serializer objects, and the list and map fields use serializers stored on
 * MobileShellEnvelope.
 */
object `MobileShellEnvelope$$serializer` : GeneratedSerializer<MobileShellEnvelope> {
    /**
     * The thirteen elements are listed in a fixed order. An element's position here is the index
     * used in childSerializers and in every encode and decode call below, so adding, removing or
     * reordering one means changing all three places together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ng.kasua.mobile.core.model.MobileShellEnvelope", this, 13).apply {
            // The true flag marks each element optional. Input that lacks a key is accepted, and
            // the field is left for the constructor to default rather than causing a failure.
            addElement("success", true)
            addElement("message", true)
            addElement("client", true)
            addElement("instance", true)
            addElement("user", true)
            addElement("workspace", true)
            addElement("branding", true)
            addElement("theme", true)
            addElement("capabilities", true)
            addElement("memberships", true)
            addElement("navigation", true)
            // The serial name is snake_case while the property is defaultModuleKey. Input must use
            // this key, and a key spelled like the property does not match this element.
            addElement("default_module_key", true)
            addElement("endpoints", true)
        }

    /**
     * The serializers are listed in descriptor order. message is wrapped as nullable because its
     * value may be null. Slots 9, 10 and 12 reuse the entries at the same indices of
     * MobileShellEnvelope.childSerializers, and the casts below assume those entries serialize the
     * memberships list, the navigation list and the String-to-String endpoints map.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer.nullable,
        StringSerializer,
        JsonObjectSerializer,
        `ShellUserDto$$serializer`,
        `ShellWorkspaceDto$$serializer`,
        `BrandingDto$$serializer`,
        `ThemeDto$$serializer`,
        JsonObjectSerializer,
        MobileShellEnvelope.childSerializers[9],
        MobileShellEnvelope.childSerializers[10],
        StringSerializer,
        MobileShellEnvelope.childSerializers[12],
    )

    /**
     * Encodes every element inside one structure, in index order. Each element follows the same
     * rule: a value equal to its default is skipped unless shouldEncodeElementDefault tells the
     * encoder to keep it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MobileShellEnvelope) {
        val output = encoder.beginStructure(descriptor)
        // The default for success is false, so with defaults off a false value is omitted and only
        // true is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.success) {
            output.encodeBooleanElement(descriptor, 0, value.success)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.message)
        }
        // Worked case with defaults off: client "mobile" is skipped, while "web" is written. The
        // test is plain string equality.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.client != "mobile") {
            output.encodeStringElement(descriptor, 2, value.client)
        }
        // Structured defaults are compared by equals against fresh instances. An instance object
        // with no keys, or a user equal to ShellUserDto(), therefore counts as default and is left
        // out.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.instance != JsonObject(emptyMap())) {
            output.encodeSerializableElement(descriptor, 3, JsonObjectSerializer, value.instance)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.user != ShellUserDto()) {
            output.encodeSerializableElement(descriptor, 4, `ShellUserDto$$serializer`, value.user)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.workspace != ShellWorkspaceDto()) {
            output.encodeSerializableElement(descriptor, 5, `ShellWorkspaceDto$$serializer`, value.workspace)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.branding != BrandingDto()) {
            output.encodeSerializableElement(descriptor, 6, `BrandingDto$$serializer`, value.branding)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.theme != ThemeDto()) {
            output.encodeSerializableElement(descriptor, 7, `ThemeDto$$serializer`, value.theme)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.capabilities != JsonObject(emptyMap())) {
            output.encodeSerializableElement(descriptor, 8, JsonObjectSerializer, value.capabilities)
        }
        // Lists compare by contents, so any empty memberships list counts as the default whatever
        // its implementation.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.memberships != emptyList<ShellMembershipDto>()) {
            output.encodeSerializableElement(descriptor, 9, MobileShellEnvelope.childSerializers[9] as KSerializer<kotlin.collections.List<ShellMembershipDto>>, value.memberships)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.navigation != emptyList<ShellNavigationNodeDto>()) {
            output.encodeSerializableElement(descriptor, 10, MobileShellEnvelope.childSerializers[10] as KSerializer<kotlin.collections.List<ShellNavigationNodeDto>>, value.navigation)
        }
        // With defaults off, a default module key of "dashboard" is omitted and any other key is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.defaultModuleKey != "dashboard") {
            output.encodeStringElement(descriptor, 11, value.defaultModuleKey)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.endpoints != emptyMap<String, String>()) {
            output.encodeSerializableElement(descriptor, 12, MobileShellEnvelope.childSerializers[12] as KSerializer<Map<String, String>>, value.endpoints)
        }
        // Closes the structure opened above. Every element write must fall between beginStructure
        // and this call.
        output.endStructure(descriptor)
    }

    /**
     * Locals start as null, or false for success, and keep that value for any element not read.
     * The seen0 mask tells the constructor which locals hold real input.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MobileShellEnvelope {
        val input = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read. For example, input holding only success and client
        // sets bits 0 and 2, giving 0b101, which is 5.
        var seen0 = 0
        var success = false
        var message = null as String?
        var client = null as String?
        var instance = null as JsonObject?
        var user = null as ShellUserDto?
        var workspace = null as ShellWorkspaceDto?
        var branding = null as BrandingDto?
        var theme = null as ThemeDto?
        var capabilities = null as JsonObject?
        var memberships = null as kotlin.collections.List<ShellMembershipDto>?
        var navigation = null as kotlin.collections.List<ShellNavigationNodeDto>?
        var defaultModuleKey = null as String?
        var endpoints = null as Map<String, String>?

        if (input.decodeSequentially()) {
            // Sequential mode runs when the decoder reports that every element comes in index
            // order. All thirteen are then read with no index lookups and no previous value.
            success = input.decodeBooleanElement(descriptor, 0)
            message = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            client = input.decodeStringElement(descriptor, 2)
            instance = input.decodeSerializableElement(descriptor, 3, JsonObjectSerializer, null)
            user = input.decodeSerializableElement(descriptor, 4, `ShellUserDto$$serializer`, null)
            workspace = input.decodeSerializableElement(descriptor, 5, `ShellWorkspaceDto$$serializer`, null)
            branding = input.decodeSerializableElement(descriptor, 6, `BrandingDto$$serializer`, null)
            theme = input.decodeSerializableElement(descriptor, 7, `ThemeDto$$serializer`, null)
            capabilities = input.decodeSerializableElement(descriptor, 8, JsonObjectSerializer, null)
            memberships = input.decodeSerializableElement(descriptor, 9, MobileShellEnvelope.childSerializers[9] as KSerializer<kotlin.collections.List<ShellMembershipDto>>, null)
            navigation = input.decodeSerializableElement(descriptor, 10, MobileShellEnvelope.childSerializers[10] as KSerializer<kotlin.collections.List<ShellNavigationNodeDto>>, null)
            defaultModuleKey = input.decodeStringElement(descriptor, 11)
            endpoints = input.decodeSerializableElement(descriptor, 12, MobileShellEnvelope.childSerializers[12] as KSerializer<Map<String, String>>, null)
            // All thirteen low bits are set, since every element was read.
            seen0 = 0b1111111111111
        } else {
            // In keyed mode, decodeElementIndex returns the index of the next element in whatever
            // order the input holds them, and -1 once the structure is exhausted. Any index
            // outside 0 to 12 raises UnknownFieldException.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        success = input.decodeBooleanElement(descriptor, 0)
                        seen0 = seen0 or (1 shl 0)
                    }
                    1 -> {
                        // The current value is passed as the previous one. If a key repeats, the
                        // later read is assigned over the field, and setting its bit again changes
                        // nothing.
                        message = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, message)
                        seen0 = seen0 or (1 shl 1)
                    }
                    2 -> {
                        client = input.decodeStringElement(descriptor, 2)
                        seen0 = seen0 or (1 shl 2)
                    }
                    3 -> {
                        instance = input.decodeSerializableElement(descriptor, 3, JsonObjectSerializer, instance)
                        seen0 = seen0 or (1 shl 3)
                    }
                    4 -> {
                        user = input.decodeSerializableElement(descriptor, 4, `ShellUserDto$$serializer`, user)
                        seen0 = seen0 or (1 shl 4)
                    }
                    5 -> {
                        workspace = input.decodeSerializableElement(descriptor, 5, `ShellWorkspaceDto$$serializer`, workspace)
                        seen0 = seen0 or (1 shl 5)
                    }
                    6 -> {
                        branding = input.decodeSerializableElement(descriptor, 6, `BrandingDto$$serializer`, branding)
                        seen0 = seen0 or (1 shl 6)
                    }
                    7 -> {
                        theme = input.decodeSerializableElement(descriptor, 7, `ThemeDto$$serializer`, theme)
                        seen0 = seen0 or (1 shl 7)
                    }
                    8 -> {
                        capabilities = input.decodeSerializableElement(descriptor, 8, JsonObjectSerializer, capabilities)
                        seen0 = seen0 or (1 shl 8)
                    }
                    9 -> {
                        memberships = input.decodeSerializableElement(descriptor, 9, MobileShellEnvelope.childSerializers[9] as KSerializer<kotlin.collections.List<ShellMembershipDto>>, memberships)
                        seen0 = seen0 or (1 shl 9)
                    }
                    10 -> {
                        navigation = input.decodeSerializableElement(descriptor, 10, MobileShellEnvelope.childSerializers[10] as KSerializer<kotlin.collections.List<ShellNavigationNodeDto>>, navigation)
                        seen0 = seen0 or (1 shl 10)
                    }
                    11 -> {
                        defaultModuleKey = input.decodeStringElement(descriptor, 11)
                        seen0 = seen0 or (1 shl 11)
                    }
                    12 -> {
                        endpoints = input.decodeSerializableElement(descriptor, 12, MobileShellEnvelope.childSerializers[12] as KSerializer<Map<String, String>>, endpoints)
                        seen0 = seen0 or (1 shl 12)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must come after the last element is read and before the result is built, so the decoder
        // closes this object first.
        input.endStructure(descriptor)
        // seen0 flags the fields that were present; the constructor fills in defaults for the rest
        return MobileShellEnvelope(
            seen0,
            success,
            message,
            client,
            instance,
            user,
            workspace,
            branding,
            theme,
            capabilities,
            memberships,
            navigation,
            defaultModuleKey,
            endpoints,
        )
    }
}
