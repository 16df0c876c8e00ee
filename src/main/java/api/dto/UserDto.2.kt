package api.dto

import kotlinx.serialization.Serializable

/**
 * If keys are missing, status reads "active" and offline login stays disabled.
 */
@Serializable
data class UserDto(
    val id: Long = 0,
    val uuid: String? = null,
    val name: String = "",
    val email: String = "",
    val role: String = "",
    val permissions: List<String> = emptyList(),
    val status: String = "active",
    val offlineLoginAllowed: Boolean = false
)
