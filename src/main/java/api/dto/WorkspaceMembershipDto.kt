package api.dto

import kotlinx.serialization.Serializable

/**
 * A missing isCurrent reads as not current, and nothing here forces exactly one membership to be
 * current.
 */
@Serializable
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
)
