/*
 * Carries tenant, company and current branch context, plus allowed branch ids, mapped from
 * snake_case JSON keys.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: zero ids, empty names and list, and a branch name of Main
 * Branch.
 */
@Serializable
data class ShellWorkspaceDto(
    @SerialName("tenant_id") val tenantId: Long = 0,
    @SerialName("tenant_slug") val tenantSlug: String = "",
    @SerialName("tenant_name") val tenantName: String = "",
    @SerialName("company_id") val companyId: Long = 0,
    @SerialName("company_name") val companyName: String = "",
    @SerialName("branch_id") val branchId: Long = 0,
    @SerialName("branch_name") val branchName: String = "Main Branch",
    @SerialName("allowed_branch_ids") val allowedBranchIds: List<Long> = emptyList()
)
