package api.dto

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so a missing key and an explicit null decode alike.
 */
@Serializable
data class BrandingDto(
    val companyName: String? = null,
    val companyShortName: String? = null,
    val workspaceName: String? = null,
    val workspaceShortName: String? = null,
    val logoUrl: String? = null,
    val footerText: String? = null,
    val receiptPoweredByText: String? = null
)
