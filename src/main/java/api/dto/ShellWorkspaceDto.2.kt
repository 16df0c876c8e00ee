package api.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as zero ids and empty names.
 */
@Serializable
data class ShellWorkspaceDto(
    val tenantId: Long = 0,
    val tenantSlug: String = "",
    val tenantName: String = "",
    val companyId: Long = 0,
    val companyName: String = "",
    val branchId: Long = 0,
    val branchName: String = "Main Branch",
    val allowedBranchIds: List<Long> = emptyList()
)
