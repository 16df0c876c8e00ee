package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class CapabilitiesDto(
    val multiBranch: Boolean = false,
    val offlineSync: Boolean = false,
    val transfers: Boolean = false,
    val approvals: Boolean = false,
    val hqReports: Boolean = false,
    val thermalPrinting: Boolean = false,
    val nativeMobileApp: Boolean = false,
    val nativeAndroidApp: Boolean = false,
)

typealias AppConfig = PublicConfigEnvelope
