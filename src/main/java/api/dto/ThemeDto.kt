/*
 * Holds a named colour theme as hex strings read from snake_case JSON keys.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any colour missing from the input falls back to its hex default shown here.
 */
@Serializable
data class ThemeDto(
    val name: String = "Lumora Green",
    @SerialName("primary_color") val primaryColor: String = "#0F9F55",
    @SerialName("secondary_color") val secondaryColor: String = "#F4510B",
    @SerialName("accent_color") val accentColor: String = "#0EA5E9",
    @SerialName("surface_color") val surfaceColor: String = "#FFF8EF",
    @SerialName("sidebar_color") val sidebarColor: String = "#0F6B3B"
)
