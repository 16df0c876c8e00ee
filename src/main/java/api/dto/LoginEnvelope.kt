package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field defaults, so partial responses decode. Token and membership stay null when absent;
 * company stays raw JSON.
 */
@Serializable
data class LoginEnvelope(
    val success: Boolean = false,
    val message: String? = null,
    val token: String? = null,
    val tokenType: String = "Bearer",
    val requiresSelection: Boolean = false,
    val memberships: List<WorkspaceMembershipDto> = emptyList(),
    val user: UserDto = UserDto(),
    val company: JsonObject = JsonObject(emptyMap()),
    val branch: BranchDto = BranchDto(),
    val scope: ScopeDto = ScopeDto(),
    val workspace: String? = null,
    val membership: WorkspaceMembershipDto? = null,
    val offline: OfflineLoginDto = OfflineLoginDto(),
)
