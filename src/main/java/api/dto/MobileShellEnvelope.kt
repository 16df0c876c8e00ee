/*
 * Models the mobile shell response: success and message, the client name, a raw instance object,
 * user, workspace, branding and theme blocks, and a raw capabilities object. It also carries the
 * memberships, the navigation sections, the module to open first and a map of named endpoints.
 * Every property has a default, so missing fields become empty objects, empty collections or fixed
 * strings.
 */
package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import ng.kasua.mobile.core.model.`MobileShellEnvelope$$serializer`

/**
 * The secondary constructor passes success and message through and replaces every other null with
 * its default. For example, a null defaultModuleKey becomes "dashboard" and a null navigation
 * becomes an empty list.
 */
@Serializable(with = `MobileShellEnvelope$$serializer`::class)
data class MobileShellEnvelope(
    val success: Boolean = false,
    val message: String? = null,
    val client: String = "mobile",
    val instance: JsonObject = JsonObject(emptyMap()),
    val user: ShellUserDto = ShellUserDto(),
    val workspace: ShellWorkspaceDto = ShellWorkspaceDto(),
    val branding: BrandingDto = BrandingDto(),
    val theme: ThemeDto = ThemeDto(),
    val capabilities: JsonObject = JsonObject(emptyMap()),
    val memberships: List<WorkspaceMembershipDto> = emptyList(),
    val navigation: List<ShellSectionDto> = emptyList(),
    val defaultModuleKey: String = "dashboard",
    val endpoints: Map<String, String> = emptyMap(),
) {
    /** Takes the fields as the serializer read them; an absent one (null) takes its default. */
    constructor(seen0: Int, success: Boolean, message: String?, client: String?, instance: JsonObject?, user: ShellUserDto?,
        workspace: ShellWorkspaceDto?, branding: BrandingDto?, theme: ThemeDto?, capabilities: JsonObject?,
        memberships: List<WorkspaceMembershipDto>?, navigation: List<ShellSectionDto>?, defaultModuleKey: String?,
        endpoints: Map<String, String>?) : this(success, message, client ?: "mobile", instance ?: JsonObject(emptyMap()),
        user ?: ShellUserDto(), workspace ?: ShellWorkspaceDto(), branding ?: BrandingDto(), theme ?: ThemeDto(),
        capabilities ?: JsonObject(emptyMap()), memberships.orEmpty(), navigation.orEmpty(), defaultModuleKey ?: "dashboard",
        endpoints.orEmpty())

    companion object {
        // Holds one serializer per property, thirteen in declaration order. Only message's
        // serializer is nullable, and instance and capabilities both use the JsonObject
        // serializer.
        val childSerializers: Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer().nullable,
            String.serializer(), JsonObject.serializer(), ShellUserDto.serializer(), ShellWorkspaceDto.serializer(),
            BrandingDto.serializer(), ThemeDto.serializer(), JsonObject.serializer(),
            ListSerializer(WorkspaceMembershipDto.serializer()), ListSerializer(ShellSectionDto.serializer()),
            String.serializer(), MapSerializer(String.serializer(), String.serializer()))
    }
}
