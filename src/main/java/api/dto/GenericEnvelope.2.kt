package api.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Raw JsonElement data lets any payload shape decode; missing success reads false.
 */
@Serializable
data class GenericEnvelope(
    val success: Boolean = false,
    val message: String? = null,
    val data: JsonElement? = null,
)
