/*
 * Receipt powered-by text with a fixed default, and a footer that defaults to empty.
 */
package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.DocumentBrandingDtoSerializer

@Serializable(with = DocumentBrandingDtoSerializer::class)
data class DocumentBrandingDto(
    val receiptPoweredByText: String = "Powered by Examplo",
    val receiptFooter: String = ""
)
