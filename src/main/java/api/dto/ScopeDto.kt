/*
 * Serializable holder for a scope's allowed branch IDs.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing allowed_branch_ids key decodes to an empty list.
 */
@Serializable
data class ScopeDto(
    @SerialName("allowed_branch_ids") val allowedBranchIds: List<String> = emptyList()
)
