package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only mobileWeb defaults to true, and offlineSync stays raw JSON with no fixed shape.
 */
@Serializable
data class ClientEntitlementsDto(
    val mobileWeb: Boolean = true,
    val desktopClient: Boolean = false,
    val mobileApp: Boolean = false,
    val mobileClient: Boolean = false,
    val offlineSync: JsonElement? = null
)
