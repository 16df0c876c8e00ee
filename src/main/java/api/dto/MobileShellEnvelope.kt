package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * instance and capabilities stay raw JsonObject, so new keys need no model change. Absent fields
 * give empty navigation, memberships and endpoints, with dashboard as default module.
 */
@Serializable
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
)
