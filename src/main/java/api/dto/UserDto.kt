/*
 * Describes a user account with role, permission strings, status and an offline-login flag.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take their defaults; only uuid is nullable, and offline login defaults to false.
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
    @SerialName("offline_login_allowed") val offlineLoginAllowed: Boolean = false
)
