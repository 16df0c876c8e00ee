package api.dto

import kotlinx.serialization.Serializable
import ng.kasua.mobile.core.model.CapabilitiesDtoSerializer

/** The workspace's capability flags; a missing key reads as its default here. */
@Serializable(with = CapabilitiesDtoSerializer::class)
data class CapabilitiesDto(
    val multiBranch: Boolean = false,
    val offlineSync: Boolean = false,
    val transfers: Boolean = true,
    val approvals: Boolean = false,
    val hqReports: Boolean = true,
    val thermalPrinting: Boolean = true,
    val nativeMobileApp: Boolean = false,
    val nativeAndroidApp: Boolean = false,
)
