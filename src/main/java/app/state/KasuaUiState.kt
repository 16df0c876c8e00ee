package app.state

import api.dto.AppConfig
import api.dto.MobileShellEnvelope
import api.dto.ThemeDto
import app.cache.query.SessionEntity

data class KasuaUiState(
    val route: Route,
    val baseUrl: String,
    val workspaceSlug: String,
    val pairingCode: String,
    val email: String,
    val password: String,
    val isBusy: Boolean,
    val message: String,
    val error: String,
    val config: AppConfig?,
    val shell: MobileShellEnvelope?,
    val memberships: List<*>,
    val offlineSessions: List<SessionEntity>,
    val activeWorkspaceKey: String,
    val languageCode: String,
    val offlineModeEnabled: Boolean,
    val onboardingPageIndex: Int,
    val showTour: Boolean,
    val tourStepIndex: Int,
    val pendingQueueCount: Int,
    
    // Navigation
    val selectedModule: Module,
    
    // POS / Operational Lists
    val products: List<*>,
    val categories: List<*>,
    val units: List<*>,
    val customers: List<*>,
    val receipts: List<*>,
    val heldSales: List<*>,
    val inventoryAdjustments: List<*>,
    val suppliers: List<*>,
    val purchases: List<*>,
    val expenses: List<*>,
    val payments: List<*>,
    val transfers: List<*>,
    val transferBranches: List<*>,
    
    // UI State
    val selectedTab: RequestStatus,
    val showMorePanel: Boolean,
    val enabledWidgets: List<*>,
    val showWidgetCustomizer: Boolean,
    val dashboardCustomizationPermanent: Boolean,
    val posSearchQuery: String,
    val posSelectedCategory: Long?,
    val posCart: List<*>,
    val posDiscountType: String,
    val posDiscountValue: Double,
    val posTaxApplied: Boolean,
    val posPaymentMethod: String,
    val posAmountPaid: Double,
    val posCustomerId: String?,
    val showPosCartModal: Boolean,
    val showPosAddCustomerModal: Boolean,
    val showPosHeldModal: Boolean,
    val posLastSaleReference: String,
    val posLastSalePendingSync: Boolean,
    val posLastSaleLocalReference: String,
    val showSyncPanel: Boolean,
    val syncTitle: String,
    val syncSteps: List<*>
) {
    // Shell data wins over config, and a default theme is used when both are missing, so this is
    // never null.
    val settings: ThemeDto get() = shell?.theme ?: config?.theme ?: ThemeDto()
    // Falls back through shell, config branding and default branding, ending at a fixed name.
    val companyName: String get() = shell?.workspace?.companyName ?: config?.branding?.workspaceName ?: config?.defaultBranding?.companyName ?: "Kasua"
    val branchName: String get() = shell?.workspace?.branchName ?: "Main Branch"
    val userName: String get() = shell?.user?.name ?: ""
    val userRole: String get() = shell?.user?.role ?: ""
    
    fun hasPermission(permission: String): Boolean {
        val role = userRole
        // Either admin role, in any letter case, passes before any session is consulted.
        if (role.equals("super admin", ignoreCase = true) || role.equals("admin", ignoreCase = true)) {
            return true
        }
        // Permissions come only from the offline session whose workspace key equals the active
        // one; with no match the list is treated as empty and access is denied.
        val session = offlineSessions.firstOrNull { it.workspaceKey == activeWorkspaceKey }
        val permsJson = session?.permissionsJson ?: "[]"
        // Matches the quoted permission name as text inside the stored JSON, so an "all" entry
        // grants every permission; no JSON parsing is done.
        return permsJson.contains("\"all\"") || permsJson.contains("\"$permission\"")
    }
}
