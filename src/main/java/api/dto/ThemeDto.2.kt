package api.dto

import kotlinx.serialization.Serializable

/**
 * Colours are kept as hex strings and are not parsed or checked here.
 */
@Serializable
data class ThemeDto(
    val name: String = "Examplo Green",
    val primaryColor: String = "#0F9F55",
    val secondaryColor: String = "#F4510B",
    val accentColor: String = "#0EA5E9",
    val surfaceColor: String = "#FFF8EF",
    val sidebarColor: String = "#0F6B3B"
)
