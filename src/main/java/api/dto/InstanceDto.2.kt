package api.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a sparse or empty object still decodes.
 */
@Serializable
data class InstanceDto(
    val appName: String = "Merchantly",
    val actualSaasName: String = "Merchantly",
    val appUrl: String = "",
    val resolvedBaseUrl: String = "",
    val apiBase: String = "",
    val environment: String = "production",
    val platform: String = "php-hosted",
    val apiVersion: String = "v1",
)
