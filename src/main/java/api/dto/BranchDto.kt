package api.dto

import kotlinx.serialization.Serializable

/**
 * Code may be null, and a missing name falls back to "Main Branch".
 */
@Serializable
data class BranchDto(
    val id: Long = 0,
    val name: String = "Main Branch",
    val code: String? = null
)
