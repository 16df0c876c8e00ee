/*
 * Models a login response: a success flag and message, an optional token with its type, a flag for
 * whether a workspace must be chosen, the memberships to choose from, and user, company, branch,
 * scope and offline-login blocks. Every property has a default, and the company block is kept as a
 * raw JsonObject.
 */
package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import ng.kasua.mobile.core.model.`LoginEnvelope$$serializer`

/**
 * The secondary constructor passes the two Boolean flags and the four nullable properties through
 * as received. Every other null argument falls back to its default, so a null tokenType becomes
 * "Bearer".
 */
@Serializable(with = `LoginEnvelope$$serializer`::class)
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
) {
    /** Takes the fields as the serializer read them; an absent one (null) takes its default. */
    constructor(seen0: Int, success: Boolean, message: String?, token: String?, tokenType: String?, requiresSelection: Boolean,
        memberships: List<WorkspaceMembershipDto>?, user: UserDto?, company: JsonObject?, branch: BranchDto?, scope: ScopeDto?,
        workspace: String?, membership: WorkspaceMembershipDto?, offline: OfflineLoginDto?) : this(success, message, token,
        tokenType ?: "Bearer", requiresSelection, memberships.orEmpty(), user ?: UserDto(), company ?: JsonObject(emptyMap()),
        branch ?: BranchDto(), scope ?: ScopeDto(), workspace, membership, offline ?: OfflineLoginDto())

    companion object {
        // The sixth slot, which matches memberships, holds a list serializer for
        // WorkspaceMembershipDto, and the first five slots are null.
        val childSerializers = ChildSerializers(null, null, null, null, null, ListSerializer(WorkspaceMembershipDto.serializer()))
    }
}
