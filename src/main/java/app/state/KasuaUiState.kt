/*
 * Holds the app's whole screen state in one immutable UiState and offers several ways to build a
 * changed copy. Screens read either the primary fields or the many read-only aliases, which return
 * an existing field under another name, and the shell-derived values fall back from the shell
 * envelope to the app config to fixed defaults. Changes go through one of three copies: the
 * generated member copy for primary names, the mask-driven static copy in the companion, and the
 * top-level extension copy that also accepts alias names. In that extension each alias defaults to
 * the name before it and only the last name of each chain is written, so copy(message = "Saved")
 * reaches message through info, notice, status, success and summaryMessage, while copy(message =
 * "A", success = "B") stores "B". A call using only primary field names resolves to the member
 * copy, since Kotlin prefers members over extensions, and the extension's own body calls that
 * member copy.
 */
package app.state

import api.dto.AppConfig
import api.dto.MobileShellEnvelope
import api.dto.ThemeDto
import app.cache.query.ProductEntity
import app.cache.query.ReceiptEntity
import app.cache.query.SessionEntity

data class UiState(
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
    val products: List<ProductEntity>,
    val categories: List<*>,
    val units: List<*>,
    val customers: List<*>,
    @JvmField val receipts: List<ReceiptEntity>,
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
    val enabledWidgets: List<DashboardWidget>,
    val showWidgetCustomizer: Boolean,
    val dashboardCustomizationPermanent: Boolean,
    val posSearchQuery: String,
    val posSelectedCategory: Long?,
    val posCart: List<PosCartItem>,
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
    @JvmField val syncSteps: List<SyncProgressStep>,
    val posNote: String? = null,
    val scannerOpen: Boolean = false,
    val lastEmail: String = "",
    val rememberMe: Boolean = false,
    val focusedItemId: Long? = null,
    val sessionToken: String = "",
    val selectionKey: String = "",
    val selectionActive: Boolean = false,
    val selectionLabel: String = "",
    val pullProgress: Float? = null,
    val identifiedCustomer: Boolean = false,
) {
    // Builds the start state: Route.Onboarding, Section.Dashboard as module, MainTab.Home as tab,
    // only widgets whose defaultEnabled is true, discount type "fixed" at 0.0, payment "cash", no
    // customer, and empty strings, false flags, zero counts and empty lists elsewhere. Values are
    // passed by position up to syncSteps and the eleven trailing parameters keep their declared
    // defaults, so a field inserted before syncSteps must also be inserted here at the same
    // position.
    constructor() : this(Route.Onboarding, "", "", "", "", "", false, "", "", null, null, emptyList<Nothing>(), emptyList<Nothing>(), "", "", false, 0, false, 0, 0,
        Section.Dashboard, emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(),
        emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), emptyList<Nothing>(), MainTab.Home, false, DashboardWidget.entries.filter { it.defaultEnabled }, false, false,
        "", null, emptyList<Nothing>(), "fixed", 0.0, false, "cash", 0.0, null, false, false, false, "", false, "", false, "", emptyList<Nothing>())
    // These getters store nothing and return a primary field under another name; several names
    // share one field, for example status and success both read message, so changing the field
    // changes every alias at once.
    val status: String get() = message
    val success: String get() = message
    val errorMessage: String get() = error
    val cartItems: List<PosCartItem> get() = posCart
    val workspaceKey: String get() = activeWorkspaceKey
    val offlineMode: Boolean get() = offlineModeEnabled
    // shellOffline, offlineMode and isOffline have no field of their own and all follow
    // offlineModeEnabled.
    val shellOffline: Boolean get() = offlineModeEnabled
    // pendingSync and queuedCount both read pendingQueueCount; the extension copy writes that
    // field from queuedCount, whose default chain runs through pendingSync.
    val pendingSync: Int get() = pendingQueueCount
    val queuedCount: Int get() = pendingQueueCount
    // isSyncing is true exactly when showSyncPanel is set; there is no separate progress flag
    // behind it.
    val isSyncing: Boolean get() = showSyncPanel
    val syncTasks: List<SyncProgressStep> get() = syncSteps
    val isTourActive: Boolean get() = showTour
    val tourStep: Int get() = tourStepIndex
    val language: String get() = languageCode
    // host returns baseUrl, and the extension copy writes baseUrl from its host parameter, which
    // defaults to serverUrl and that to baseUrl, so passing host overrides a passed baseUrl.
    val host: String get() = baseUrl
    // isLoading reads isBusy; the extension copy writes isBusy from isRefreshing, which defaults
    // through isLoading to isBusy.
    val isLoading: Boolean get() = isBusy
    val appConfig: AppConfig? get() = config
    // isExpanded reports whether the dashboard widget customizer is shown, not any list or panel
    // expansion.
    val isExpanded: Boolean get() = showWidgetCustomizer
    val customerPostId: String? get() = posCustomerId
    // customerPostId and selectedCustomerId both read posCustomerId, so null means no customer is
    // attached to the current sale.
    val selectedCustomerId: String? get() = posCustomerId
    val selectedSection: Module get() = selectedModule
    val section: Module get() = selectedModule
    // discount, inputAmount and discountAmount all read posDiscountValue, and pos_fixed reads
    // posDiscountType.
    val discount: Double get() = posDiscountValue
    // checkoutOpen reads showPosCartModal; in the extension copy it is the last of the
    // showPosCartModal, showCheckout, checkoutOpen chain and decides the stored value.
    val checkoutOpen: Boolean get() = showPosCartModal
    val lastSaleNumber: String get() = posLastSaleReference
    // statusOffline is the pending-sync flag of the last sale, not the shell's offline mode.
    val statusOffline: Boolean get() = posLastSalePendingSync
    // lastSaleId returns the local reference of the last sale, while lastSaleNumber returns
    // posLastSaleReference.
    val lastSaleId: String get() = posLastSaleLocalReference
    // recentSessions is the same list that hasPermission searches for the active workspace.
    val recentSessions: List<SessionEntity> get() = offlineSessions
    val vatEnabled: Boolean get() = posTaxApplied
    // inputAmount reads posDiscountValue, not posAmountPaid; the extension copy's inputAmount
    // parameter defaults to discount and is the value that lands in posDiscountValue.
    val inputAmount: Double get() = posDiscountValue
    val onboardingPage: Int get() = onboardingPageIndex
    // Shell
    val isOffline: Boolean get() = offlineModeEnabled
    // storeName goes through companyName, so it follows the same shell, config and fixed-name
    // fallback; as a getter it is evaluated on read, so its declaration further down causes no
    // ordering issue.
    val storeName: String get() = companyName
    // Unlike the getters around it, this is a stored field set once from offlineModeEnabled when
    // the instance is built; every copy builds a new instance, so it tracks the flag, but being
    // declared in the body it is left out of equals, hashCode and copy.
    @JvmField val barcodeScanning: Boolean = offlineModeEnabled
    // m1 bits 0 to 31 map in declaration order from route to payments and m2 bits 0 to 23 from
    // transfers to syncSteps. For example m1 = -1 with m2 = -513 (all bits but bit 9) replaces
    // only posCart. When a bit is clear the argument is used as given: non-null fields go through
    // !! and throw NullPointerException on null, while config, shell, posSelectedCategory and
    // posCustomerId may be set to null.
    companion object {
        /**
         * UiState.copy$default as the compiled callers write it: a set bit in the masks keeps the current value. They pass 56
         * values, without showPosHeldModal; that field and the added ones keep theirs.
         */
        @JvmStatic @JvmName("copy\$default")
        fun copy(s: UiState, route: Route?, baseUrl: String?, workspaceSlug: String?, pairingCode: String?, email: String?, password: String?,
            isBusy: Boolean, message: String?, error: String?, config: AppConfig?, shell: MobileShellEnvelope?, memberships: List<*>?,
            offlineSessions: List<SessionEntity>?, activeWorkspaceKey: String?, languageCode: String?, offlineModeEnabled: Boolean,
            onboardingPageIndex: Int, showTour: Boolean, tourStepIndex: Int, pendingQueueCount: Int, selectedModule: Module?,
            products: List<ProductEntity>?, categories: List<*>?, units: List<*>?, customers: List<*>?, receipts: List<ReceiptEntity>?, heldSales: List<*>?,
            inventoryAdjustments: List<*>?, suppliers: List<*>?, purchases: List<*>?, expenses: List<*>?, payments: List<*>?, transfers: List<*>?,
            transferBranches: List<*>?, selectedTab: RequestStatus?, showMorePanel: Boolean, enabledWidgets: List<DashboardWidget>?,
            showWidgetCustomizer: Boolean, dashboardCustomizationPermanent: Boolean, posSearchQuery: String?, posSelectedCategory: Long?,
            posCart: List<PosCartItem>?, posDiscountType: String?, posDiscountValue: Double, posTaxApplied: Boolean, posPaymentMethod: String?,
            posAmountPaid: Double, posCustomerId: String?, showPosCartModal: Boolean, showPosAddCustomerModal: Boolean, posLastSaleReference: String?,
            posLastSalePendingSync: Boolean, posLastSaleLocalReference: String?, showSyncPanel: Boolean, syncTitle: String?,
            syncSteps: List<SyncProgressStep>?, m1: Int, m2: Int): UiState = s.copy(
            route = if (m1 and (1 shl 0) != 0) s.route else route!!,
            baseUrl = if (m1 and (1 shl 1) != 0) s.baseUrl else baseUrl!!,
            workspaceSlug = if (m1 and (1 shl 2) != 0) s.workspaceSlug else workspaceSlug!!,
            pairingCode = if (m1 and (1 shl 3) != 0) s.pairingCode else pairingCode!!,
            email = if (m1 and (1 shl 4) != 0) s.email else email!!,
            password = if (m1 and (1 shl 5) != 0) s.password else password!!,
            isBusy = if (m1 and (1 shl 6) != 0) s.isBusy else isBusy,
            message = if (m1 and (1 shl 7) != 0) s.message else message!!,
            error = if (m1 and (1 shl 8) != 0) s.error else error!!,
            config = if (m1 and (1 shl 9) != 0) s.config else config,
            shell = if (m1 and (1 shl 10) != 0) s.shell else shell,
            memberships = if (m1 and (1 shl 11) != 0) s.memberships else memberships!!,
            offlineSessions = if (m1 and (1 shl 12) != 0) s.offlineSessions else offlineSessions!!,
            activeWorkspaceKey = if (m1 and (1 shl 13) != 0) s.activeWorkspaceKey else activeWorkspaceKey!!,
            languageCode = if (m1 and (1 shl 14) != 0) s.languageCode else languageCode!!,
            offlineModeEnabled = if (m1 and (1 shl 15) != 0) s.offlineModeEnabled else offlineModeEnabled,
            onboardingPageIndex = if (m1 and (1 shl 16) != 0) s.onboardingPageIndex else onboardingPageIndex,
            showTour = if (m1 and (1 shl 17) != 0) s.showTour else showTour,
            tourStepIndex = if (m1 and (1 shl 18) != 0) s.tourStepIndex else tourStepIndex,
            pendingQueueCount = if (m1 and (1 shl 19) != 0) s.pendingQueueCount else pendingQueueCount,
            selectedModule = if (m1 and (1 shl 20) != 0) s.selectedModule else selectedModule!!,
            products = if (m1 and (1 shl 21) != 0) s.products else products!!,
            categories = if (m1 and (1 shl 22) != 0) s.categories else categories!!,
            units = if (m1 and (1 shl 23) != 0) s.units else units!!,
            customers = if (m1 and (1 shl 24) != 0) s.customers else customers!!,
            receipts = if (m1 and (1 shl 25) != 0) s.receipts else receipts!!,
            heldSales = if (m1 and (1 shl 26) != 0) s.heldSales else heldSales!!,
            inventoryAdjustments = if (m1 and (1 shl 27) != 0) s.inventoryAdjustments else inventoryAdjustments!!,
            suppliers = if (m1 and (1 shl 28) != 0) s.suppliers else suppliers!!,
            purchases = if (m1 and (1 shl 29) != 0) s.purchases else purchases!!,
            expenses = if (m1 and (1 shl 30) != 0) s.expenses else expenses!!,
            payments = if (m1 and (1 shl 31) != 0) s.payments else payments!!,
            transfers = if (m2 and (1 shl 0) != 0) s.transfers else transfers!!,
            transferBranches = if (m2 and (1 shl 1) != 0) s.transferBranches else transferBranches!!,
            selectedTab = if (m2 and (1 shl 2) != 0) s.selectedTab else selectedTab!!,
            showMorePanel = if (m2 and (1 shl 3) != 0) s.showMorePanel else showMorePanel,
            enabledWidgets = if (m2 and (1 shl 4) != 0) s.enabledWidgets else enabledWidgets!!,
            showWidgetCustomizer = if (m2 and (1 shl 5) != 0) s.showWidgetCustomizer else showWidgetCustomizer,
            dashboardCustomizationPermanent = if (m2 and (1 shl 6) != 0) s.dashboardCustomizationPermanent else dashboardCustomizationPermanent,
            posSearchQuery = if (m2 and (1 shl 7) != 0) s.posSearchQuery else posSearchQuery!!,
            posSelectedCategory = if (m2 and (1 shl 8) != 0) s.posSelectedCategory else posSelectedCategory,
            posCart = if (m2 and (1 shl 9) != 0) s.posCart else posCart!!,
            posDiscountType = if (m2 and (1 shl 10) != 0) s.posDiscountType else posDiscountType!!,
            posDiscountValue = if (m2 and (1 shl 11) != 0) s.posDiscountValue else posDiscountValue,
            posTaxApplied = if (m2 and (1 shl 12) != 0) s.posTaxApplied else posTaxApplied,
            posPaymentMethod = if (m2 and (1 shl 13) != 0) s.posPaymentMethod else posPaymentMethod!!,
            posAmountPaid = if (m2 and (1 shl 14) != 0) s.posAmountPaid else posAmountPaid,
            posCustomerId = if (m2 and (1 shl 15) != 0) s.posCustomerId else posCustomerId,
            showPosCartModal = if (m2 and (1 shl 16) != 0) s.showPosCartModal else showPosCartModal,
            showPosAddCustomerModal = if (m2 and (1 shl 17) != 0) s.showPosAddCustomerModal else showPosAddCustomerModal,
            posLastSaleReference = if (m2 and (1 shl 18) != 0) s.posLastSaleReference else posLastSaleReference!!,
            posLastSalePendingSync = if (m2 and (1 shl 19) != 0) s.posLastSalePendingSync else posLastSalePendingSync,
            posLastSaleLocalReference = if (m2 and (1 shl 20) != 0) s.posLastSaleLocalReference else posLastSaleLocalReference!!,
            showSyncPanel = if (m2 and (1 shl 21) != 0) s.showSyncPanel else showSyncPanel,
            syncTitle = if (m2 and (1 shl 22) != 0) s.syncTitle else syncTitle!!,
            syncSteps = if (m2 and (1 shl 23) != 0) s.syncSteps else syncSteps!!)
    }
    // Prefers the shell's theme, then the config's theme, then a default ThemeDto, so it never
    // returns null even before any config has loaded.
    val settings: ThemeDto get() = shell?.theme ?: config?.theme ?: ThemeDto()
    // Lookup order is the shell workspace's company name, the config branding's workspace name,
    // the default branding's company name, then a fixed literal; only null falls through, so an
    // empty name from an earlier source still wins.
    val companyName: String get() = shell?.workspace?.companyName ?: config?.branding?.workspaceName ?: config?.defaultBranding?.companyName ?: "Kasua"
    // Without a shell workspace this reports "Main Branch"; unlike companyName there is no config
    // fallback.
    val branchName: String get() = shell?.workspace?.branchName ?: "Main Branch"
    // Empty when no shell or user is loaded; userRole below follows the same rule and feeds
    // hasPermission.
    val userName: String get() = shell?.user?.name ?: ""
    val userRole: String get() = shell?.user?.roleName ?: ""
    
    // Grants by role first, then by the active workspace's stored permission list; an empty role
    // never matches the admin names, so before the shell loads only the session list decides.
    fun hasPermission(permission: String): Boolean {
        val role = userRole
        // Role names are compared ignoring case, so "Admin" or "SUPER ADMIN" returns true for any
        // permission without looking at sessions.
        if (role.equals("super admin", ignoreCase = true) || role.equals("admin", ignoreCase = true)) {
            return true
        }
        // Only the first session whose workspaceKey equals activeWorkspaceKey counts; with no
        // match, or a null permissionsJson, the list used is "[]" and the result is false.
        val session = offlineSessions.firstOrNull { it.workspaceKey == activeWorkspaceKey }
        val permsJson = session?.permissionsJson ?: "[]"
        // The JSON is not parsed but searched for the name wrapped in double quotes: with
        // ["sales.create"], hasPermission("sales.create") is true while hasPermission("sales") is
        // false, since "\"sales\"" is not a substring; an "all" entry grants every permission.
        return permsJson.contains("\"all\"") || permsJson.contains("\"$permission\"")
    }

    // Point of sale
    val pos_fixed: String get() = posDiscountType
    // Returns the stored discount value as entered, whatever posDiscountType holds, so no
    // percentage or total is applied here.
    val discountAmount: Double get() = posDiscountValue
}

/** copy under the other names callers give the fields (info, errorMessage, cartItems …). */
fun UiState.copy(
    route: Route = this.route, baseUrl: String = this.baseUrl, serverUrl: String = baseUrl, host: String = serverUrl,
        workspaceSlug: String = this.workspaceSlug, pairingCode: String = this.pairingCode, email: String = this.email,
        password: String = this.password, isBusy: Boolean = this.isBusy, isLoading: Boolean = isBusy, isRefreshing: Boolean = isLoading,
        message: String = this.message, info: String = message, notice: String = info, status: String = notice, success: String = status,
        summaryMessage: String = success, error: String = this.error, errorMessage: String = error, config: AppConfig? = this.config,
        hostConfig: AppConfig? = config, appConfig: AppConfig? = hostConfig, shell: MobileShellEnvelope? = this.shell,
        memberships: List<*> = this.memberships, offlineSessions: List<SessionEntity> = this.offlineSessions,
        recentSessions: List<SessionEntity> = offlineSessions, activeWorkspaceKey: String = this.activeWorkspaceKey,
        workspaceKey: String = activeWorkspaceKey, languageCode: String = this.languageCode, language: String = languageCode,
        offlineModeEnabled: Boolean = this.offlineModeEnabled, offlineMode: Boolean = offlineModeEnabled, shellOffline: Boolean = offlineMode,
        onboardingPageIndex: Int = this.onboardingPageIndex, onboardingPage: Int = onboardingPageIndex, showTour: Boolean = this.showTour,
        tourVisible: Boolean = showTour, warningVisible: Boolean = tourVisible, tourStepIndex: Int = this.tourStepIndex, tourStep: Int = tourStepIndex,
        pendingQueueCount: Int = this.pendingQueueCount, pendingSync: Int = pendingQueueCount, queuedCount: Int = pendingSync,
        selectedModule: Module = this.selectedModule, selectedSection: Module = selectedModule, section: Module = selectedSection,
        products: List<ProductEntity> = this.products, categories: List<*> = this.categories, units: List<*> = this.units,
        customers: List<*> = this.customers, receipts: List<ReceiptEntity> = this.receipts, heldSales: List<*> = this.heldSales,
        inventoryAdjustments: List<*> = this.inventoryAdjustments, suppliers: List<*> = this.suppliers, purchases: List<*> = this.purchases,
        expenses: List<*> = this.expenses, payments: List<*> = this.payments, transfers: List<*> = this.transfers,
        transferBranches: List<*> = this.transferBranches, selectedTab: RequestStatus = this.selectedTab, showMorePanel: Boolean = this.showMorePanel,
        showMoreSheet: Boolean = showMorePanel, enabledWidgets: List<DashboardWidget> = this.enabledWidgets,
        selectedWidgetKeys: List<DashboardWidget> = enabledWidgets, showWidgetCustomizer: Boolean = this.showWidgetCustomizer,
        customizingDashboard: Boolean = showWidgetCustomizer, isExpanded: Boolean = customizingDashboard,
        dashboardCustomizationPermanent: Boolean = this.dashboardCustomizationPermanent, waitingForSync: Boolean = dashboardCustomizationPermanent,
        posSearchQuery: String = this.posSearchQuery, posSelectedCategory: Long? = this.posSelectedCategory, posCart: List<PosCartItem> = this.posCart,
        cart: List<PosCartItem> = posCart, cartItems: List<PosCartItem> = cart, posDiscountType: String = this.posDiscountType,
        posDiscountValue: Double = this.posDiscountValue, discount: Double = posDiscountValue, posTaxApplied: Boolean = this.posTaxApplied,
        vatEnabled: Boolean = posTaxApplied, posPaymentMethod: String = this.posPaymentMethod, posAmountPaid: Double = this.posAmountPaid,
        inputAmount: Double = discount, posCustomerId: String? = this.posCustomerId, customerPostId: String? = posCustomerId,
        selectedCustomerKey: String? = customerPostId, selectedCustomerId: String? = selectedCustomerKey,
        showPosCartModal: Boolean = this.showPosCartModal, showCheckout: Boolean = showPosCartModal, checkoutOpen: Boolean = showCheckout,
        showPosAddCustomerModal: Boolean = this.showPosAddCustomerModal, showPosHeldModal: Boolean = this.showPosHeldModal,
        posLastSaleReference: String = this.posLastSaleReference, lastSaleNumber: String = posLastSaleReference,
        posLastSalePendingSync: Boolean = this.posLastSalePendingSync, statusOffline: Boolean = posLastSalePendingSync,
        posLastSaleLocalReference: String = this.posLastSaleLocalReference, lastSaleId: String = posLastSaleLocalReference,
        showSyncPanel: Boolean = this.showSyncPanel, isSyncing: Boolean = showSyncPanel, syncTitle: String = this.syncTitle,
        syncStatusText: String = syncTitle, syncSteps: List<SyncProgressStep> = this.syncSteps, syncTasks: List<SyncProgressStep> = syncSteps,
        posNote: String? = this.posNote, scannerOpen: Boolean = this.scannerOpen, lastEmail: String = this.lastEmail,
        rememberMe: Boolean = this.rememberMe, focusedItemId: Long? = this.focusedItemId, sessionToken: String = this.sessionToken,
        selectionKey: String = this.selectionKey, selectionActive: Boolean = this.selectionActive,
        selectionLabel: String = this.selectionLabel, pullProgress: Float? = this.pullProgress, identifiedCustomer: Boolean = this.identifiedCustomer,
) = copy(route = route, baseUrl = host, workspaceSlug = workspaceSlug, pairingCode = pairingCode, email = email, password = password,
    isBusy = isRefreshing, message = summaryMessage, error = errorMessage, config = appConfig, shell = shell, memberships = memberships,
    offlineSessions = recentSessions, activeWorkspaceKey = workspaceKey, languageCode = language, offlineModeEnabled = shellOffline,
    onboardingPageIndex = onboardingPage, showTour = warningVisible, tourStepIndex = tourStep, pendingQueueCount = queuedCount, selectedModule = section,
    products = products, categories = categories, units = units, customers = customers, receipts = receipts, heldSales = heldSales,
    inventoryAdjustments = inventoryAdjustments, suppliers = suppliers, purchases = purchases, expenses = expenses, payments = payments,
    transfers = transfers, transferBranches = transferBranches, selectedTab = selectedTab, showMorePanel = showMoreSheet,
    enabledWidgets = selectedWidgetKeys, showWidgetCustomizer = isExpanded, dashboardCustomizationPermanent = waitingForSync,
    posSearchQuery = posSearchQuery, posSelectedCategory = posSelectedCategory, posCart = cartItems, posDiscountType = posDiscountType,
    posDiscountValue = inputAmount, posTaxApplied = vatEnabled, posPaymentMethod = posPaymentMethod, posAmountPaid = posAmountPaid,
    posCustomerId = selectedCustomerId, showPosCartModal = checkoutOpen, showPosAddCustomerModal = showPosAddCustomerModal,
    showPosHeldModal = showPosHeldModal, posLastSaleReference = lastSaleNumber, posLastSalePendingSync = statusOffline,
    posLastSaleLocalReference = lastSaleId, showSyncPanel = isSyncing, syncTitle = syncStatusText, syncSteps = syncTasks, posNote = posNote,
    scannerOpen = scannerOpen, lastEmail = lastEmail, rememberMe = rememberMe, focusedItemId = focusedItemId, sessionToken = sessionToken,
    selectionKey = selectionKey, selectionActive = selectionActive, selectionLabel = selectionLabel,
    pullProgress = pullProgress, identifiedCustomer = identifiedCustomer)
