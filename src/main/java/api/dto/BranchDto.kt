/*
 * Branch record whose id defaults to 0, name to "Main Branch", code to null.
 */
package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.`BranchDto$$serializer`

@Serializable(with = `BranchDto$$serializer`::class)
data class BranchDto(
    val id: Long = 0,
    val name: String = "Main Branch",
    val code: String? = null
)
