package api.dto

import kotlinx.serialization.Serializable

/**
 * A missing footer decodes as an empty string, never null.
 */
@Serializable
data class DocumentBrandingDto(
    val receiptPoweredByText: String = "Powered by Examplo",
    val receiptFooter: String = ""
)
