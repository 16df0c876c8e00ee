/*
 * One workspace membership: ids for membership, tenant, company and branch, text names, a role and
 * an isCurrent flag. Every string is non-null here, so the secondary constructor turns a null
 * branchName into "Main Branch" and other null strings into empty ones.
 */
package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.`WorkspaceMembershipDto$$serializer`

/**
 * The Long ids and isCurrent pass straight through the secondary constructor, so they get no null
 * fallback.
 */
@Serializable(with = `WorkspaceMembershipDto$$serializer`::class)
data class WorkspaceMembershipDto(
    val membershipId: Long = 0,
    val tenantId: Long = 0,
    val companyId: Long = 0,
    val branchId: Long = 0,
    val workspaceName: String = "",
    val tenantName: String = "",
    val tenantSlug: String = "",
    val branchName: String = "Main Branch",
    val roleName: String = "",
    val isCurrent: Boolean = false
) {
    /** Takes the fields as the serializer read them; an absent one (null) takes its default. */
    constructor(seen: Int, membershipId: Long, tenantId: Long, companyId: Long, branchId: Long, workspaceName: String?,
        tenantName: String?, tenantSlug: String?, branchName: String?, roleName: String?, isCurrent: Boolean) : this(
        membershipId, tenantId, companyId, branchId, workspaceName ?: "", tenantName ?: "", tenantSlug ?: "",
        branchName ?: "Main Branch", roleName ?: "", isCurrent)
}
