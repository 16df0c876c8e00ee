/*
 * Serializable record of one shell entry; every property has a default, so a payload missing any
 * key still decodes, and route stays null.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ng.kasua.mobile.core.model.ShellItemDto")
class ShellItemDto(
    val key: String = "",
    val label: String = "",
    val icon: String = "",
    val description: String = "",
    val visible: Boolean = true,
    val route: String? = null,
)
