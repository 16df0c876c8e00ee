package api.dto

import kotlinx.serialization.Serializable

/**
 * If keys are missing, this reads as shared tenancy with a workspace required.
 */
@Serializable
data class WorkspaceConfigDto(
    val tenantId: Long = 0,
    val tenantSlug: String? = null,
    val branchId: Long = 0,
    val sharedHost: Boolean = false,
    val tenancyMode: String = "shared",
    val workspaceRequired: Boolean = true,
    val workspaceResolutionMode: String = "shared_host"
)
