/*
 * Serializable user record whose roleName and membershipId travel as role_name and membership_id;
 * missing fields decode to zero or empty strings.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ng.kasua.mobile.core.model.ShellUserDto")
class ShellUserDto(
    val id: Long = 0,
    val name: String = "",
    val email: String = "",
    @SerialName("role_name") val roleName: String = "",
    @SerialName("membership_id") val membershipId: Long = 0,
)
