/*
 * Optional company, workspace, logo and footer texts; every field is nullable and defaults to
 * null, so a payload may omit any of them.
 */
package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.`BrandingDto$$serializer`

@Serializable(with = `BrandingDto$$serializer`::class)
data class BrandingDto(
    val companyName: String? = null,
    val companyShortName: String? = null,
    val workspaceName: String? = null,
    val workspaceShortName: String? = null,
    val logoUrl: String? = null,
    val footerText: String? = null,
    val receiptPoweredByText: String? = null
)
