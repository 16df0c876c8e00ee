package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.`WorkspaceConfigDto$$serializer`

/**
 * If keys are missing, this reads as shared tenancy with a workspace required.
 */
@Serializable(with = `WorkspaceConfigDto$$serializer`::class)
data class WorkspaceConfigDto(
    val tenantId: Long = 0,
    val tenantSlug: String? = null,
    val branchId: Long = 0,
    val sharedHost: Boolean = false,
    val tenancyMode: String = "shared",
    val workspaceRequired: Boolean = true,
    val workspaceResolutionMode: String = "shared_host"
) {
    /** Takes the fields as the serializer read them; one whose bit in seen is clear takes its default. */
    constructor(seen: Int, tenantId: Long, tenantSlug: String?, branchId: Long, sharedHost: Boolean, tenancyMode: String?,
        workspaceRequired: Boolean, workspaceResolutionMode: String?) : this(tenantId, tenantSlug, branchId, sharedHost,
        tenancyMode ?: "shared", seen and 0x20 == 0 || workspaceRequired, workspaceResolutionMode ?: "shared_host")
}
