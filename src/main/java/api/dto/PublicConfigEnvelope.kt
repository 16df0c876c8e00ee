package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Public app configuration.
 *
 * The company and settings payloads are kept as raw JSON objects.
 */
@Serializable
data class PublicConfigEnvelope(
    val success: Boolean = false,
    val message: String? = null,
    val instance: InstanceDto = InstanceDto(),
    val workspace: WorkspaceConfigDto = WorkspaceConfigDto(),
    val mobile: MobileRuntimeDto = MobileRuntimeDto(),
    val desktop: MobileRuntimeDto = MobileRuntimeDto(),
    val company: JsonObject = JsonObject(emptyMap()),
    val branding: BrandingDto = BrandingDto(),
    @SerialName("platform_brand") val platformBrand: BrandingDto = BrandingDto(),
    @SerialName("workspace_brand") val workspaceBrand: BrandingDto = BrandingDto(),
    @SerialName("document_branding") val documentBranding: DocumentBrandingDto = DocumentBrandingDto(),
    val theme: ThemeDto = ThemeDto(),
    val settings: JsonObject = JsonObject(emptyMap()),
    val modules: List<String> = emptyList(),
    @SerialName("module_flags") val moduleFlags: Map<String, String> = emptyMap(),
    val offline: OfflinePolicyDto = OfflinePolicyDto(),
    val endpoints: Map<String, String> = emptyMap(),
    val capabilities: CapabilitiesDto = CapabilitiesDto(),
    @SerialName("client_entitlements") val clientEntitlements: ClientEntitlementsDto = ClientEntitlementsDto()
) {
    /** The platform's own branding, behind the workspace's. */
    val defaultBranding: BrandingDto get() = platformBrand
}
