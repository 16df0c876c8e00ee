/*
 * Four Boolean flags, of which only mobileWeb defaults to true, plus offlineSync kept as an
 * untyped JsonElement defaulting to null.
 */
package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.ClientEntitlementsDtoSerializer
import kotlinx.serialization.json.JsonElement

@Serializable(with = ClientEntitlementsDtoSerializer::class)
data class ClientEntitlementsDto(
    val mobileWeb: Boolean = true,
    val desktopClient: Boolean = false,
    val mobileApp: Boolean = false,
    val mobileClient: Boolean = false,
    val offlineSync: JsonElement? = null
)
