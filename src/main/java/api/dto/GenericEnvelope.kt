/*
 * Models a response wrapper whose data payload stays raw JSON for callers to decode later.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults make each field optional, so an empty object decodes as an unsuccessful envelope with
 * no message or data.
 */
@Serializable
@SerialName("ng.kasua.mobile.core.model.GenericEnvelope")
data class GenericEnvelope(
    val success: Boolean = false,
    val message: String? = null,
    val data: JsonElement? = null,
)
