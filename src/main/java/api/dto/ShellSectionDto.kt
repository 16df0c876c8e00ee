/*
 * Serializable group of shell items under a key and label; a payload without items decodes to an
 * empty list.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ng.kasua.mobile.core.model.ShellSectionDto")
class ShellSectionDto(
    val key: String = "",
    val label: String = "",
    val items: List<ShellItemDto> = emptyList(),
)
