package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.`ModuleDescriptorDto$$serializer`

/**
 * A descriptor without enabled is treated as enabled, not disabled.
 */
@Serializable(with = `ModuleDescriptorDto$$serializer`::class)
data class ModuleDescriptorDto(
    val key: String = "",
    val title: String = "",
    val enabled: Boolean = true,
) {
    /** Takes the fields as the serializer read them; one whose bit in seen0 is clear takes its default. */
    constructor(seen0: Int, key: String?, title: String?, enabled: Boolean) : this(key ?: "", title ?: "", seen0 and 4 == 0 || enabled)
}
