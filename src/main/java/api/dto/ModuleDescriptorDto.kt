package api.dto

import kotlinx.serialization.Serializable

/**
 * A descriptor without enabled is treated as enabled, not disabled.
 */
@Serializable
data class ModuleDescriptorDto(
    val key: String = "",
    val title: String = "",
    val enabled: Boolean = true,
)
