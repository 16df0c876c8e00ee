/*
 * Describes a server instance's names, URLs, environment, platform and API version, mapping
 * snake_case JSON keys onto camelCase Kotlin properties.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a reply that lacks any key still decodes and takes the default
 * shown for that key.
 */
@Serializable
@SerialName("ng.kasua.mobile.core.model.InstanceDto")
data class InstanceDto(
    @SerialName("app_name") val appName: String = "Corvella",
    @SerialName("actual_saas_name") val actualSaasName: String = "Corvella",
    @SerialName("app_url") val appUrl: String = "",
    @SerialName("resolved_base_url") val resolvedBaseUrl: String = "",
    @SerialName("api_base") val apiBase: String = "",
    val environment: String = "production",
    val platform: String = "php-hosted",
    @SerialName("api_version") val apiVersion: String = "v1",
)
