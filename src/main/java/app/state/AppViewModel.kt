/*
 * Keeps the app's screen state in one MutableStateFlow of UiState. Every method changes it through
 * update with a copy, so readers always get a whole snapshot. Construction wires five finance-list
 * flows to collectors, runs StartupStateLoader, and reopens the stored workspace when a token
 * exists. restoreSession refreshes the shell, starts the collectors held in syncJob, and runs
 * runStartup, which pushes the queue and then pulls data while keyed steps in syncSteps track
 * progress. User actions either edit state directly or go through runWithStatus, and dashboard
 * widget order is kept per workspace in SharedPreferences.
 */
package app.state

import app.data.CachedProduct
import app.cache.query.MobileSettings
import app.cache.query.ReceiptEntity
import app.cache.query.SessionEntity
import api.JsonConfig.json as apiJson
import app.sync.SyncMode
import app.sync.SyncProgress as ItemProgress
import app.sync.QueueProgress
import app.sync.SyncRepository
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import app.report.ActionTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import retrofit2.HttpException

/**
 * As an AndroidViewModel it owns viewModelScope for its coroutines and can reach the Application,
 * which it uses for preferences and for starting activities.
 */
class DashboardViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One repository per view model. Settings, tokens, the database and every network call below
     * go through it.
     */
    val repository = SyncRepository(application)
    /**
     * Private preferences file holding, per workspace key, the widget order and a flag saying
     * whether that order is kept.
     */
    private val prefs: SharedPreferences = application.getSharedPreferences("kasua_dashboard", android.content.Context.MODE_PRIVATE)

    /**
     * The single source of UI state. Writes use update with copy, which retries on conflict, so
     * two coroutines changing different fields do not overwrite each other.
     */
    val _uiState = MutableStateFlow(UiState())
    /**
     * Exposed to Java as a plain field under the public name. It is the same mutable flow, not a
     * read-only view.
     */
    @JvmField val uiState = _uiState

    /**
     * Holds the coroutine that runs the tasks collector and the pending-count collector. It is
     * replaced on each session restore and cancelled on sign-out, so the counts of a closed
     * workspace stop flowing.
     */
    var syncJob: Job? = null

    // The finance lists the loaders fill; each reaches its UiState field through its collector.
    val _purchases = MutableStateFlow<List<*>>(emptyList<Any>())
    val _expenses = MutableStateFlow<List<*>>(emptyList<Any>())
    val _payments = MutableStateFlow<List<*>>(emptyList<Any>())
    val _transferSteps = MutableStateFlow<List<*>>(emptyList<Any>())
    val _transferBranchHistory = MutableStateFlow<List<*>>(emptyList<Any>())

    /**
     * Each collector runs for the whole life of the view model in viewModelScope. Every list
     * starts empty, so the first value each collector gets is an empty list.
     */
    init {
        viewModelScope.launch { _purchases.collect(collector(SetResultsList(this@DashboardViewModel, null))) }
        viewModelScope.launch { _expenses.collect(collector(SetHistoryList(this@DashboardViewModel, null))) }
        viewModelScope.launch { _payments.collect(collector(SetStepsList(this@DashboardViewModel, null))) }
        viewModelScope.launch { _transferSteps.collect(collector(SetItemsList(this@DashboardViewModel, null))) }
        viewModelScope.launch { _transferBranchHistory.collect(collector(SetAlertsList(this@DashboardViewModel, null))) }
    }

    /**
     * Init blocks run in order, so this one starts only after the list collectors above have been
     * launched.
     */
    init {
        viewModelScope.launch {
            // The load is awaited, so the token check below sees the settings as the loader left
            // them.
            StartupStateLoader(this@DashboardViewModel).load()
            // A stored token reopens its workspace; without one the route StartupStateLoader chose stands.
            if (repository.tokenStore.getToken(repository.settings.first().activeWorkspaceKey) != null) {
                // Errors from the refresh have already passed through recover inside
                // restoreSession. Here they only leave their text in error.
                try { restoreSession() } catch (e: Exception) { _uiState.update { it.copy(error = errorMessage(e)) } }
            }
        }
    }

    /**
     * Reopens the active workspace: it refreshes the shell, moves the UI into the shell, starts
     * the background collectors and then runs the startup sync. Only a failed refresh is rethrown.
     * A failed startup sync is caught below and shown on the steps.
     */
    private suspend fun restoreSession() {
        // Read before the refresh, so recover clears the token of the workspace that was active
        // when the refresh began.
        val initialSettings = repository.settings.first()
        val workspaceKey = initialSettings.activeWorkspaceKey
        val shell = try {
            repository.refreshSession()
        } catch (e: Exception) {
            // recover acts only on a 403. The exception is rethrown in every case, so the caller
            // still shows its message.
            recover(e, workspaceKey)
            throw e
        }

        // Settings are read a second time after the refresh. From here on, this second value
        // supplies the workspace key for widgets, state and collectors.
        val settings = repository.settings.first()
        val companySlug = settings.activeWorkspaceKey

        // A pair of the widget list and whether this workspace keeps its order permanently.
        val enabledWidgets = loadWidgetSelection(companySlug)
        // When the shell's default module key matches no Section key, Dashboard is selected.
        val selectedSection = Section.entries.find { it.key == shell.defaultModuleKey } ?: Section.Dashboard

        _uiState.update { it.copy(
            route = Route.Shell,
            shell = shell,
            activeWorkspaceKey = companySlug,
            offlineModeEnabled = settings.offlineModeEnabled,
            selectedModule = selectedSection,
            selectedTab = MainTab.Home,
            enabledWidgets = enabledWidgets.first,
            dashboardCustomizationPermanent = enabledWidgets.second,
            message = "Signed in successfully.",
            error = ""
        ) }

        // The previous workspace's collectors are cancelled before new ones start, so two
        // pending-count streams never write the same field.
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            // A child launch, so the tasks collector runs beside the pending-count collection
            // below. Both are children of syncJob and stop together when it is cancelled.
            launch(block = collector(StartAllTasks(this@DashboardViewModel, companySlug, null)))
            // collect does not return while the flow stays open, so this coroutine lives until
            // syncJob is cancelled.
            repository.observePendingCount(companySlug).collect { count ->
                _uiState.update { it.copy(pendingQueueCount = count) }
            }
        }

        // The startup sync runs after the shell is already shown, so the workspace is visible
        // while data downloads.
        try {
            runStartup()
            _uiState.update { it.copy(message = "Workspace synchronized and ready.", error = "") }
        } catch (e: Exception) {
            // Steps still Running when the failure happened are marked Failed with the same text,
            // so none is left spinning.
            failPendingTasks(errorMessage(e))
            _uiState.update { it.copy(error = errorMessage(e)) }
        }
    }

    /**
     * Turns an exception into user-facing text. For an HTTP error, a JSON object body with a
     * non-blank message field wins; otherwise the status code picks a fixed text. For example, a
     * 422 whose body has message set to Invalid code gives Invalid code. A 500 with an HTML body
     * gives Request failed (500). Please try again.
     */
    fun errorMessage(error: Exception): String {
        return when (error) {
            is HttpException -> {
                // Reading the body can throw. Any failure becomes null and falls through to the
                // status-code texts.
                val body = try { error.response()?.errorBody()?.string() } catch (e: Throwable) { null }
                val parsed = try {
                    // A body that is not JSON, or not a JSON object, throws here and is caught. A
                    // missing or JSON-null message also gives null.
                    apiJson.parseToJsonElement(body ?: "").jsonObject["message"]?.jsonPrimitive?.contentOrNull
                } catch (e: Throwable) { null }

                if (!parsed.isNullOrBlank()) return parsed

                when (error.code()) {
                    401 -> "Your session expired. Please sign in again."
                    403 -> "This workspace is not allowed for Storely Android yet. Confirm the plan includes the mobile app and that this device is paired."
                    404 -> "Storely could not find that mobile endpoint on this host. Please confirm the deployed web app is updated."
                    else -> "Request failed (${error.code()}). Please try again."
                }
            }
            else -> error.message ?: "Something went wrong."
        }
    }

    /**
     * Only a 403 is handled. The workspace's token is dropped and the UI goes back to Login with
     * the syncable sessions to choose from. Any other error leaves state untouched here, and the
     * caller rethrows it in every case.
     */
    private suspend fun recover(error: Exception, workspaceKey: String) {
        if (error is HttpException && error.code() == 403) {
            // Once the token is cleared, the next start does not try to reopen this workspace,
            // because init restores only when a token exists.
            repository.clearToken(workspaceKey)
            val memberships = repository.loadSyncableSessions()
            _uiState.update { it.copy(
                route = Route.Login,
                shell = null,
                memberships = memberships,
                activeWorkspaceKey = "",
                offlineModeEnabled = false
            ) }
        }
    }

    /**
     * The full startup sync: upload the queue, then do a full pull. Each step is found by a string
     * key that buildSyncTasks, this method and the repository's progress keys must share. A key
     * that matches nothing is appended as a new step instead of updating the planned one.
     */
    suspend fun runStartup() {
        // Repair mode builds the push step and every pull step, so each key used below already
        // exists before its first update.
        _uiState.update { it.copy(
            showSyncPanel = true,
            syncStatusText = "Preparing workspace",
            syncSteps = buildSyncTasks(SyncMode.Repair)
        ) }

        updateTask("push_queue", SyncStatus.Running, 0f, "Checking queued mobile work...")
        val pushResult = repository.pushQueue(SyncMode.Upload) { progress ->
            reportQueueProgress(progress)
        }
        // The step ends Done only when no item failed. A partial upload still goes on to the pull.
        updateTask("push_queue", if (pushResult.failed == 0) SyncStatus.Done else SyncStatus.Failed, 1f, "Uploaded ${pushResult.uploaded}; failed ${pushResult.failed}.")
        
        // Every pull step is set Running before the fetch, so all of them show as active while
        // progress callbacks move them by key.
        updateTask("pull_products", SyncStatus.Running, 0f, "Preparing product download...")
        updateTask("pull_categories", SyncStatus.Running, 0f, "Preparing category download...")
        updateTask("pull_customers", SyncStatus.Running, 0f, "Preparing customer download...")
        updateTask("pull_held", SyncStatus.Running, 0f, "Preparing held sales download...")
        updateTask("pull_sales", SyncStatus.Running, 0f, "Preparing sales history download...")
        updateTask("pull_suppliers", SyncStatus.Running, 0f, "Preparing suppliers download...")
        updateTask("pull_purchases", SyncStatus.Running, 0f, "Preparing purchases download...")
        updateTask("pull_expenses", SyncStatus.Running, 0f, "Preparing expenses download...")
        updateTask("pull_payments", SyncStatus.Running, 0f, "Preparing payments download...")
        updateTask("pull_transfers", SyncStatus.Running, 0f, "Preparing transfers download...")
        
        // Full pull. Each progress callback goes to reportItemProgress, which updates the step
        // named by the callback's key.
        val pullResult = repository.fetchPosContext(isFullSync = true) { progress ->
            reportItemProgress(progress)
        }

        // These closing updates run only after the fetch returns. If fetchPosContext throws,
        // restoreSession marks the steps still Running as Failed.
        updateTask("pull_products", SyncStatus.Done, 1f, "${pullResult.products} product(s) available offline.")
        // The singular ending is used for exactly one, so 1 gives 1 category, while 0 or 2 give
        // categories.
        updateTask("pull_categories", SyncStatus.Done, 1f, "${pullResult.categories} categor${if (pullResult.categories == 1) "y" else "ies"} available offline.")
        updateTask("pull_customers", SyncStatus.Done, 1f, "${pullResult.customers} customer(s) available offline.")
        updateTask("pull_held", SyncStatus.Done, 1f, "${pullResult.heldSales} held sale(s) available offline.")
        updateTask("pull_sales", SyncStatus.Done, 1f, "${pullResult.sales} sale(s) available offline.")
        updateTask("pull_suppliers", SyncStatus.Done, 1f, "Suppliers available offline.")
        updateTask("pull_purchases", SyncStatus.Done, 1f, "Purchases available offline.")
        updateTask("pull_expenses", SyncStatus.Done, 1f, "Expenses available offline.")
        updateTask("pull_payments", SyncStatus.Done, 1f, "Payments available offline.")
        // The transfers step reports the count of finance records.
        updateTask("pull_transfers", SyncStatus.Done, 1f, "${pullResult.finance} finance record(s) available offline.")

        // Clears the focused item once the startup data has been replaced.
        _uiState.update { it.copy(focusedItemId = null) }
    }

    /**
     * Turns queue progress into a bar fraction and a percent label. With a total of 0 the bar is
     * full and only the detail shows. Example: done 3 of 8 gives 0.375 and 37 percent, shown as
     * 37% • 3/8 • detail. The percent has a floor of 1, so 0 of 8 shows 1% while the bar stays at
     * 0.
     */
    private fun reportQueueProgress(progress: QueueProgress) {
        val percent = if (progress.total > 0) (progress.done.toFloat() / progress.total).coerceIn(0f, 1f).times(100).toInt().coerceIn(1, 100) else 100
        val progressValue = if (progress.total > 0) (progress.done.toFloat() / progress.total).coerceIn(0f, 1f) else 1f
        val detailText = if (progress.total > 0) {
            "$percent% • ${progress.done}/${progress.total} • ${progress.detail}"
        } else progress.detail
        updateTask("push_queue", SyncStatus.Running, progressValue, detailText)
    }

    /**
     * Uses the same arithmetic as reportQueueProgress, but the progress key picks the step, so the
     * repository decides which pull step moves. Example: 250 of 1000 on pull_products shows 25% •
     * 250/1000 with the bar at 0.25.
     */
    private fun reportItemProgress(progress: ItemProgress) {
        val percent = if (progress.total > 0) (progress.done.toFloat() / progress.total).coerceIn(0f, 1f).times(100).toInt().coerceIn(1, 100) else 100
        val progressValue = if (progress.total > 0) (progress.done.toFloat() / progress.total).coerceIn(0f, 1f) else 1f
        val detailText = if (progress.total > 0) {
            "$percent% • ${progress.done}/${progress.total} • ${progress.detail}"
        } else progress.detail
        updateTask(progress.key, SyncStatus.Running, progressValue, detailText)
    }

    /**
     * Sets status, progress and detail on the step with this key. A key not yet in the list is
     * appended first, so progress for an unplanned key still appears. Example label:
     * pull_held_sales becomes Held Sales, and push_queue would become Queue.
     */
    fun updateTask(key: String, status: SyncStatus, progress: Float, detail: String) {
        _uiState.update { state ->
            var steps = state.syncSteps
            if (steps.isEmpty() || steps.none { it.key == key }) {
                // Unknown keys get a readable label built from the key itself.
                val label = key.removePrefix("pull_").removePrefix("push_").split("_").filter{it.isNotBlank()}.joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
                // An appended step is always marked Pull, even when its key starts with push_.
                steps = steps + SyncProgressStep(key, label, SyncDirection.Pull)
            }
            // Every step with this key is updated, and the list keeps the order it was built in.
            val updatedSteps = steps.map {
                if (it.key == key) it.copy(
                    status = status,
                    progress = progress,
                    detail = detail
                ) else it
            }
            state.copy(syncSteps = updatedSteps)
        }
    }

    /**
     * Marks every Running step Failed with the message. Steps in any other status keep it.
     */
    fun failPendingTasks(message: String) {
        _uiState.update { state ->
            val steps = state.syncSteps.map {
                if (it.status == SyncStatus.Running) it.copy(status = SyncStatus.Failed, detail = message) else it
            }
            state.copy(syncSteps = steps)
        }
    }

    fun showConfig() {
        // Both texts are cleared, so the config screen opens without a stale error or notice.
        _uiState.update { it.copy(route = Route.Config, error = "", message = "") }
    }

    /**
     * Checks the code before any work. A blank code only sets an error and starts no coroutine.
     */
    fun pairDevice() {
        val code = _uiState.value.pairingCode.trim()
        if (code.isBlank()) {
            _uiState.update { it.copy(error = "Enter a mobile pairing code first.") }
            return
        }

        runWithStatus("Pairing this device...") {
            // Calls a pairDevice that takes the code. This method takes no arguments, so it is a
            // different function.
            pairDevice(code)
        }
    }

    /**
     * Runs a suspend block in viewModelScope with isBusy set and the given text as the message. On
     * success only isBusy is cleared, so the block's own message, or the start text, stays. On
     * failure the message is cleared and errorMessage fills error. The call returns at once, and
     * nothing stops two blocks from running together.
     */
    fun runWithStatus(mesg: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isBusy = true, error = "", message = mesg) }
            try {
                val settings = repository.settings.first()
                block()
                _uiState.update { it.copy(isBusy = false) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isBusy = false, error = errorMessage(e), message = "") }
            }
        }
    }

    /**
     * Manual sync for one mode. The step list is rebuilt for the mode, then the upload and the
     * download run in order within one coroutine. Both and Repair run both halves; Upload and
     * Download run one each.
     */
    fun startSync(kind: SyncMode) {
        viewModelScope.launch {
            _uiState.update { it.copy(showSyncPanel = true, syncSteps = buildSyncTasks(kind)) }
            
            try {
                // The upload comes first, so the pull starts only after the push has returned.
                if (kind == SyncMode.Upload || kind == SyncMode.Both || kind == SyncMode.Repair) {
                    updateTask("push_queue", SyncStatus.Running, 0f, "Processing queued work...")
                    val result = repository.pushQueue(SyncMode.Upload) { progress -> 
                        reportQueueProgress(progress)
                    }
                    updateTask("push_queue", if (result.failed == 0) SyncStatus.Done else SyncStatus.Failed, 1f, "Uploaded ${result.uploaded}; failed ${result.failed}.")
                }

                if (kind == SyncMode.Download || kind == SyncMode.Both || kind == SyncMode.Repair) {
                    // false asks for the non-full pull, unlike the full pull at startup.
                    val result = repository.fetchPosContext(false) { progress ->
                        reportItemProgress(progress)
                    }
                    // Only products and categories report counts here; the other steps get fixed
                    // texts.
                    updateTask("pull_products", SyncStatus.Done, 1f, "${result.products} product(s) available offline.")
                    updateTask("pull_categories", SyncStatus.Done, 1f, "${result.categories} categor${if (result.categories == 1) "y" else "ies"} available offline.")
                    updateTask("pull_customers", SyncStatus.Done, 1f, "Customers available offline.")
                    updateTask("pull_held", SyncStatus.Done, 1f, "Held sales available offline.")
                    updateTask("pull_sales", SyncStatus.Done, 1f, "Sales history available offline.")
                    updateTask("pull_suppliers", SyncStatus.Done, 1f, "Suppliers available offline.")
                    updateTask("pull_purchases", SyncStatus.Done, 1f, "Purchases available offline.")
                    updateTask("pull_expenses", SyncStatus.Done, 1f, "Expenses available offline.")
                    updateTask("pull_payments", SyncStatus.Done, 1f, "Payments available offline.")
                    updateTask("pull_transfers", SyncStatus.Done, 1f, "Transfers available offline.")
                }

                // On success the panel closes, and the step results stay in syncSteps until the
                // next build replaces them.
                _uiState.update { it.copy(isBusy = false, showSyncPanel = false, message = "Workspace synchronized and ready.") }
            } catch (e: Exception) {
                // On failure the panel stays open, so the steps show how far the sync got.
                _uiState.update { it.copy(isBusy = false, error = errorMessage(e)) }
            }
        }
    }

    /**
     * Stops the pending-count collector, leaves no active workspace for the next start to reopen
     * and resets shell and dashboard fields. Tokens and cached data stay for offline sessions.
     */
    fun signOut() {
        syncJob?.cancel()
        viewModelScope.launch { repository.settingsStore.setActiveWorkspaceKey("") }
        // Only these fields change. The state's activeWorkspaceKey, the cart and offline mode keep
        // their values.
        _uiState.update { it.copy(
            route = Route.Login,
            sessionToken = "",
            message = "Signed out.",
            error = "",
            shell = null,
            selectedModule = Section.Dashboard,
            selectedTab = MainTab.Home,
            warningVisible = false,
            enabledWidgets = defaultWidgets(),
            customizingDashboard = false,
            dashboardCustomizationPermanent = false
        ) }
    }

    /**
     * The next mode is read from state when the method is called, so two quick taps can both ask
     * for the same switch.
     */
    fun toggleOfflineMode() {
        val state = _uiState.value
        val nextMode = !state.offlineModeEnabled
        runWithStatus(if (nextMode) "Activating offline mode..." else "Turning offline mode off...") {
            // Builds the lambda and invokes it at once inside the busy wrapper.
            SetOfflineModeLambda(this@DashboardViewModel, nextMode)()
        }
    }

    fun startTransfer(localKey: String, action: String, notes: String, confirmed: Boolean) {
        // The action word also forms the status text, so approve shows Approve transfer...
        runWithStatus("${action.replaceFirstChar{it.uppercase()}} transfer...", {
            repository.createTransfer(localKey, action, notes, confirmed)
        })
    }

    fun setLanguage(lang: String) {
        // Anything other than ha or ha-NG, ignoring case, becomes en. For example, HA-ng maps to
        // ha and fr maps to en.
        val normalized = if (lang.equals("ha", ignoreCase = true) || lang.equals("ha-NG", ignoreCase = true)) "ha" else "en"
        viewModelScope.launch {
            // Saved in the background while the state changes at once, so the UI switches without
            // waiting for the write.
            repository.saveLanguage(normalized)
        }
        _uiState.update { it.copy(
            message = if (normalized == "ha") "An sabunta yare." else "Language updated.",
            error = "",
            language = normalized
        ) }
    }

    fun setModule(module: Section) {
        // Picks the tab whose module matches. When none does, the current tab stays, so the module
        // can change without moving the bottom tab.
        val tab = MainTab.entries.find { it.module == module }
        _uiState.update { it.copy(selectedModule = module, selectedTab = tab ?: it.selectedTab, warningVisible = false) }
    }

    /**
     * Turning it on saves the current widget order for the active workspace. Turning it off writes
     * false and removes the stored order, so the next load falls back to the defaults.
     */
    fun setRememberMe(remember: Boolean) {
        _uiState.update { it.copy(dashboardCustomizationPermanent = remember) }
        
        // Read after the update, so the saved order comes from the state just written.
        val customState = _uiState.value
        if (remember) {
            saveWidgetSelection(customState.enabledWidgets, customState.activeWorkspaceKey)
        } else {
            val companySlug = customState.activeWorkspaceKey
            prefs.edit().putBoolean(permanentPrefKey(companySlug), false).remove(widgetPrefKey(companySlug)).apply()
        }
    }

    fun setFilter(value: String) {
        // Writes the pairingCode field, which pairDevice and the no-argument addProductByQuery
        // both read.
        _uiState.update { it.copy(pairingCode = value) }
    }

    /**
     * Changes a cart line by delta. A rise past the product's stock keeps the line and sets an
     * error; a result of zero or less removes the line. Example: quantity 2 with delta -2 gives 0,
     * and the line is dropped. Stock 3, quantity 3, delta 1 gives 4, which sets the error and
     * leaves the cart unchanged.
     */
    fun adjustQuantity(localKey: String, delta: Double) {
        _uiState.update { state ->
            var error: String? = null
            val product = state.products.find { it.localKey == localKey }
            val newCart = state.posCart.mapNotNull { item ->
                if (item.localKey == localKey) {
                    val newQty = item.quantity + delta
                    // A cart line whose product is not in products skips the stock check.
                    if (product != null && newQty > product.stock) {
                        error = "Only ${product.stock.toInt()} ${product.unitLabel ?: "unit"} available for ${product.name}."
                        return@mapNotNull item
                    }
                    if (newQty > 0) item.withQuantity(newQty) else null
                } else {
                    item
                }
            }

            // On error the whole cart is kept, so no partial change is applied.
            if (error != null) {
                state.copy(error = error)
            } else {
                state.copy(posCart = newCart)
            }
        }
    }

    /**
     * Swaps the widget with the one before it. The first widget gives index 0 and a missing one
     * gives -1, and both leave the order unchanged.
     */
    fun moveWidgetUp(widget: DashboardWidget) {
        val list = _uiState.value.enabledWidgets.toMutableList()
        val index = list.indexOf(widget)
        if (index > 0) {
            val temp = list[index - 1]
            list[index - 1] = list[index]
            list[index] = temp
            saveWidgetOrder(ArrayList(list))
        }
    }

    fun moveWidgetDown(widget: DashboardWidget) {
        val list = _uiState.value.enabledWidgets.toMutableList()
        val index = list.indexOf(widget)
        // The last widget, and any widget not in the list, are left where they are.
        if (index >= 0 && index < list.lastIndex) {
            val temp = list[index + 1]
            list[index + 1] = list[index]
            list[index] = temp
            saveWidgetOrder(ArrayList(list))
        }
    }

    fun saveWidgetOrder(order: List<DashboardWidget>) {
        // Duplicates are dropped, keeping each one's first position. The order is saved only when
        // customization is permanent.
        val widgets = order.distinct()
        _uiState.update { it.copy(enabledWidgets = widgets) }
        if (_uiState.value.dashboardCustomizationPermanent) {
            saveWidgetSelection(widgets, _uiState.value.activeWorkspaceKey)
        }
    }

    /**
     * Adds one unit of the product. A product whose stock is at or below the quantity already in
     * the cart is refused with an error. So stock 2 allows two adds and refuses the third, and
     * stock 0 refuses the first.
     */
    fun addToCart(product: CachedProduct) {
        val unitId = try {
            // contentOrNull returns the text of a JSON string or number, so "12" and 12 both give
            // 12. A missing field, a non-numeric value or a payload that fails to parse gives
            // null.
            apiJson.parseToJsonElement(product.payloadJson).jsonObject["product_unit_id"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
        } catch (e: Throwable) { null }

        _uiState.update { state ->
            val existingItem = state.posCart.find { it.localKey == product.localKey }
            val newQty = (existingItem?.quantity ?: 0.0) + 1.0
            if (product.stock <= (existingItem?.quantity ?: 0.0)) {
                return@update state.copy(error = "Only ${product.stock.toInt()} ${product.unitLabel ?: "unit"} available for ${product.name}.")
            }

            // An existing line keeps its stored fields and only gets the new quantity. A new line
            // starts at 1, with pc as the unit when the product has no label.
            val cart = if (existingItem != null) {
                state.posCart.map { if (it.localKey == product.localKey) it.withQuantity(newQty) else it }
            } else {
                state.posCart + CartItem(
                    localKey = product.localKey,
                    serverId = product.serverId,
                    productUnitId = unitId,
                    name = product.name,
                    price = product.price,
                    unit = product.unitLabel ?: "pc",
                    quantity = 1.0,
                    imagePath = product.imageUrl
                )
            }
            state.copy(posCart = cart)
        }
    }

    /**
     * Looks for an exact barcode or SKU match, ignoring case. A hit adds the product and clears
     * the search; a miss puts the raw query into the search field. A blank query never matches.
     */
    fun addProductByQuery(query: String) {
        val normalized = query.trim()
        val product = _uiState.value.products.find {
            if (normalized.isBlank()) false
            else it.barcode?.equals(normalized, true) == true || it.sku?.equals(normalized, true) == true
        }

        if (product != null) {
            addToCart(product)
            _uiState.update { it.copy(message = "${product.name} added to cart.", error = "", posSearchQuery = "") }
        } else {
            _uiState.update { it.copy(posSearchQuery = query) }
        }
    }

    fun clearWarning() {
        _uiState.update { it.copy(warningVisible = false) }
    }

    fun hideSyncPanel() {
        _uiState.update { it.copy(showSyncPanel = false) }
    }

    fun startTour() {
        // Restarts the tour at the first step, and the call below shows that step's module.
        _uiState.update { it.copy(message = "", error = "", tourVisible = true, tourStep = 0) }
        syncTourModule()
    }

    fun syncTourModule() {
        // Reads the step at tourStep. An index outside tourSteps, or a step with no module, leaves
        // the module unchanged.
        val step = tourSteps.getOrNull(_uiState.value.tourStep) ?: return
        val module = step.module ?: return
        _uiState.update { it.copy(selectedModule = module) }
    }

    fun dismissTour() {
        _uiState.update { it.copy(tourVisible = false) }
    }

    // The focus id is the hash of the given key.
    fun focusItem(key: String?) {
        // A null key clears the focus.
        _uiState.update { it.copy(focusedItemId = key?.hashCode()?.toLong()) }
    }

    fun setPosNote(note: String?) {
        _uiState.update { it.copy(posNote = note) }
    }

    fun setAmountForType(type: String, amount: Double) {
        // The type and the amount are stored together as the sale's discount settings.
        _uiState.update { it.copy(posDiscountType = type, posDiscountValue = amount) }
    }

    fun setPaymentMethod(method: String) {
        _uiState.update { it.copy(posPaymentMethod = method) }
    }

    fun setCheckoutOpen(open: Boolean) {
        _uiState.update { it.copy(checkoutOpen = open) }
    }

    fun setScannerOpen(open: Boolean) {
        _uiState.update { it.copy(scannerOpen = open) }
    }

    fun clearSelection() {
        _uiState.update { it.copy(selectionKey = "", selectionActive = false, selectionLabel = "") }
    }

    fun resetToLogin() {
        _uiState.update { it.copy(route = Route.Login, error = "", message = "") }
    }

    /**
     * Builds the step list for a mode in display order: the push step first, then categories ahead
     * of products. Upload and Download each give one side, while Both and Repair give both. So
     * Both yields 11 steps, Download 10, and any mode outside these four gives an empty list.
     */
    fun buildSyncTasks(mode: SyncMode): List<SyncProgressStep> {
        val tasks = mutableListOf<SyncProgressStep>()
        if (mode == SyncMode.Upload || mode == SyncMode.Both || mode == SyncMode.Repair) {
            tasks.add(SyncProgressStep("push_queue", "Queued offline work", SyncDirection.Push))
        }
        if (mode == SyncMode.Download || mode == SyncMode.Both || mode == SyncMode.Repair) {
            tasks.add(SyncProgressStep("pull_categories", "Categories", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_products", "Products, prices, and stock", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_customers", "Customers and contacts", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_held", "Held sales", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_sales", "Sales history", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_suppliers", "Suppliers", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_purchases", "Purchases", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_expenses", "Expenses", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_payments", "Payments", SyncDirection.Pull))
            tasks.add(SyncProgressStep("pull_transfers", "Transfers", SyncDirection.Pull))
        }
        return tasks
    }


    /**
     * Returns the saved widget order with true when this workspace kept its order, otherwise the
     * defaults with false. Names that match no widget are skipped, so a stored value with no known
     * names still yields the defaults, flagged true. Example: A,X,A, where X is not an entry name,
     * gives [A].
     */
    fun loadWidgetSelection(companySlug: String): Pair<List<DashboardWidget>, Boolean> {
        val isSaved = prefs.getBoolean(permanentPrefKey(companySlug), false)
        if (!isSaved) return Pair(defaultWidgets(), false)

        val orderStr = prefs.getString(widgetPrefKey(companySlug), null)
        val selected = if (orderStr != null) {
            // valueOf throws for a name it does not know; each such failure is caught and the name
            // skipped.
            orderStr.split(",").mapNotNull { name ->
                try { DashboardWidget.valueOf(name) } catch (e: Throwable) { null }
            }.distinct()
        } else emptyList()
        
        return Pair(selected.ifEmpty { defaultWidgets() }, true)
    }

    /**
     * Writes the permanent flag and the order in one edit. apply stores them asynchronously.
     */
    private fun saveWidgetSelection(order: List<DashboardWidget>, companySlug: String) {
        val key = widgetPrefKey(companySlug)
        prefs.edit()
            .putBoolean(permanentPrefKey(companySlug), true)
            .putString(key, order.distinct().joinToString(",") { it.name })
            .apply()
    }

    /**
     * A blank workspace key uses the default slot, so every blank-keyed workspace shares one saved
     * order.
     */
    private fun permanentPrefKey(companySlug: String): String = "permanent_" + (companySlug.takeIf { it.isNotBlank() } ?: "default")
    private fun widgetPrefKey(companySlug: String): String = "widgets_" + (companySlug.takeIf { it.isNotBlank() } ?: "default")

    // The state under the other names callers reach it by.
    val CloseArrivalDetailOverlay get() = _uiState
    val mutableState get() = _uiState
    val readOnlyState: StateFlow<UiState> get() = _uiState
    /**
     * Returns the view model itself, not a flow.
     */
    val publicState get() = this
    val source: StateFlow<UiState> get() = _uiState

    /**
     * Gives other callers access to the private 403 handling.
     */
    suspend fun recoverFromError(error: Exception, workspaceKey: String) = recover(error, workspaceKey)

    /** After sign-in (or opening a chosen workspace): the session's shell, the startup sync and the live lists. */
    suspend fun syncWorkspace() = restoreSession()
    suspend fun syncAll() = restoreSession()
    /**
     * Both pushes and pulls, while refresh below only pulls.
     */
    fun syncNow() = startSync(SyncMode.Both)
    fun refresh() = startSync(SyncMode.Download)
    /**
     * Each overload runs a job object inside the same busy and error handling, with the job's
     * invoke, handle or save call as the block.
     */
    fun runWithStatus(message: String, job: CompleteSaleJob) = runWithStatus(message) { job() }
    fun runWithStatus(message: String, job: HoldTransactionJob) = runWithStatus(message) { job() }
    fun runWithStatus(message: String, job: LoadOfflineSessionJob) = runWithStatus(message) { job() }
    fun runWithStatus(message: String, job: CreateCustomerJob) = runWithStatus(message) { job() }
    fun runWithStatus(message: String, job: ProductUpdateJob) = runWithStatus(message) { job() }
    fun runWithStatus(message: String, job: VoidSaleJob) = runWithStatus(message) { job() }
    fun runWithStatus(message: String, job: LoginHandler) = runWithStatus(message) { job.handle() }
    fun runWithStatus(message: String, job: ProductSaver) = runWithStatus(message) { job.save() }
    fun runWithStatus(message: String, job: SupplierSaver) = runWithStatus(message) { job.save() }
    fun runWithStatus(message: String, job: UnitSaver) = runWithStatus(message) { job.save() }
    /**
     * A new job object is built for each call and holds this view model.
     */
    fun completeSale() = runWithStatus("Completing sale...", CompleteSaleJob(this))
    /**
     * Only opens checkout; completeSale does the work.
     */
    fun checkout() = setCheckoutOpen(true)
    fun voidReceipt(receipt: ReceiptEntity) = runWithStatus("Voiding sale...", VoidSaleJob(this, receipt))
    fun deleteUnit(localKey: String) = runWithStatus("Deleting unit...", DeleteUnitLambda(this, localKey))
    fun deleteCategory(localKey: String) = runWithStatus("Deleting category...", CategoryDeleter(this, localKey, null))
    fun deleteCustomer(localKey: String) = runWithStatus("Deleting customer...", CustomerDeleter(this, localKey, null))
    fun deleteProduct(localKey: String) = runWithStatus("Deleting product...", DeleteProductLambda(this, localKey))
    fun setOfflineMode(enabled: Boolean) = runWithStatus(if (enabled) "Activating offline mode..." else "Turning offline mode off...", SetOfflineModeLambda(this, enabled))
    /**
     * The job gets the state snapshot taken at call time, so later edits are not in it.
     */
    fun configureHost() = runWithStatus("Fetching host details...", HostConfigurer(_uiState.value, this, null))
    fun signIn() = runWithStatus("Signing in...", LoginHandler(_uiState.value, this, null))
    fun selectRecentSession(session: SessionEntity) = runWithStatus("Opening offline workspace...", LoadOfflineSessionJob(this, session))

    /**
     * Marks onboarding finished, then runs StartupStateLoader again once that call has returned.
     */
    fun finishOnboarding() {
        viewModelScope.launch {
            repository.finishOnboarding()
            StartupStateLoader(this@DashboardViewModel).load()
        }
    }

    /**
     * Deletes the active workspace's cached rows. The message set here replaces the start text
     * inside the busy wrapper.
     */
    fun clearCachedData() = runWithStatus("Clearing cached data...") {
        repository.database.deleteWorkspaceData(_uiState.value.activeWorkspaceKey)
        _uiState.update { it.copy(message = "Cached data cleared.", error = "") }
    }

    /** Clears the pending sync queue of the active workspace. */
    fun clearQueue() = runWithStatus("Clearing queue...") {
        repository.database.clearSyncQueue(_uiState.value.activeWorkspaceKey)
        _uiState.update { it.copy(message = "Sync queue cleared.", error = "") }
    }

    /**
     * Form fields go straight into state. Nothing is checked until the action that reads them
     * runs.
     */
    fun updateBaseUrl(value: String) = _uiState.update { it.copy(baseUrl = value) }
    fun updateWorkspaceSlug(value: String) = _uiState.update { it.copy(workspaceSlug = value) }
    fun updateEmail(value: String) = _uiState.update { it.copy(email = value) }
    fun updatePassword(value: String) = _uiState.update { it.copy(password = value) }
    fun posUpdateSearchQuery(value: String) = _uiState.update { it.copy(posSearchQuery = value) }
    fun setOnboardingIndex(index: Int) = _uiState.update { it.copy(onboardingPageIndex = index) }
    fun openConfig() = showConfig()
    fun backToLogin() = resetToLogin()
    fun selectSection(section: Section) = setModule(section)
    fun selectFirstModule() = syncTourModule()
    fun closeMorePanel() = _uiState.update { it.copy(showMorePanel = false) }
    fun closeSyncPanel() = hideSyncPanel()
    fun setSyncing(open: Boolean) = _uiState.update { it.copy(showSyncPanel = open) }
    fun setLoading(busy: Boolean) = _uiState.update { it.copy(isBusy = busy) }
    fun clearLoading() = setLoading(false)
    fun clearMessages() = _uiState.update { it.copy(message = "", error = "") }
    fun setLabel(method: String) = setPaymentMethod(method)
    /**
     * A null reference is stored as empty text.
     */
    fun setSignature(reference: String?) = _uiState.update { it.copy(posLastSaleReference = reference.orEmpty()) }
    fun toggleWidgetCustomizer() = _uiState.update { it.copy(showWidgetCustomizer = !it.showWidgetCustomizer) }
    fun changeCartQuantity(localKey: String, delta: Double) = adjustQuantity(localKey, delta)

    /** The tour's Next: the last step closes it, any other moves on and shows that step's module. */
    fun nextTourStep() {
        // These two methods move tourStepIndex. startTour and syncTourModule read tourStep.
        val step = _uiState.value.tourStepIndex
        if (step >= tourSteps.lastIndex) return dismissTour()
        _uiState.update { it.copy(tourStepIndex = step + 1) }
        syncTourModule()
    }

    fun previousTourStep() {
        val step = _uiState.value.tourStepIndex
        // Does nothing at the first step.
        if (step <= 0) return
        _uiState.update { it.copy(tourStepIndex = step - 1) }
        syncTourModule()
    }
    /**
     * Progress is null when the total is zero or less; for example, 3 of 4 gives 0.75.
     */
    fun updatePullProgress(current: Int, total: Int) = _uiState.update { it.copy(pullProgress = if (total > 0) current.toFloat() / total else null) }

    companion object {
        /**
         * The widgets flagged defaultEnabled, in enum order.
         */
        fun defaultWidgets(): List<DashboardWidget> = DashboardWidget.entries.filter { it.defaultEnabled }
        /**
         * Static entry points that forward to the private progress reporters for callers that hold
         * the view model.
         */
        @JvmStatic fun reportQueueProgress(viewModel: DashboardViewModel, progress: QueueProgress) = viewModel.reportQueueProgress(progress)
        @JvmStatic fun reportItemProgress(viewModel: DashboardViewModel, progress: ItemProgress) = viewModel.reportItemProgress(progress)
    }

    // Point of sale
    fun addProductByQuery() = addProductByQuery(_uiState.value.pairingCode)
    fun setAmountPaid(amount: Double) = _uiState.update { it.copy(posAmountPaid = amount) }
    fun setVatApplied(applied: Boolean) = _uiState.update { it.copy(posTaxApplied = applied) }
    fun selectCustomer(localKey: String?) = _uiState.update { it.copy(posCustomerId = localKey) }
    fun selectCategory(serverId: Long?) = _uiState.update { it.copy(posSelectedCategory = serverId) }
    fun setHeldOpen(open: Boolean) = _uiState.update { it.copy(showPosHeldModal = open) }
    fun setAddCustomerOpen(open: Boolean) = _uiState.update { it.copy(showPosAddCustomerModal = open) }
    fun createCustomer(name: String, phone: String, email: String) = runWithStatus("Saving customer...", CreateCustomerJob(this, name, phone, email))
    fun recallHeldSale(localKey: String) = runWithStatus("Recalling held transaction...", RecallHeldTransaction(this, localKey, null))
    /** Leaves the sale-complete screen for a new sale. */
    fun closeSaleComplete() = _uiState.update { it.copy(posLastSaleReference = "", posLastSaleLocalReference = "", posLastSalePendingSync = false) }

    // Shell. The dashboard's New Sale opens the till; Sync Now runs a full sync.
    fun addToCart() = setModule(Section.Pos)
    fun startSync() = startSync(SyncMode.Both)

    // The sales export, and the POS customer pick of ActionTask kind 6
    /** The share chooser with the workspace's sales as CSV (ActionTask kind 1), started as a new task from the application. */
    fun exportReceipts() {
        // Wraps the application context so every activity started through it gets
        // FLAG_ACTIVITY_NEW_TASK. Android requires that flag when an activity is started from a
        // context that is not an activity.
        val context = object : ContextWrapper(getApplication()) {
            override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // A state holder passed to the task. The text it holds after the call returns becomes the
        // message.
        val notice = mutableStateOf<Any?>("")
        ActionTask(context, notice, _uiState.value.receipts, 1)()
        _uiState.update { it.copy(message = notice.value as String, error = "") }
    }

    /**
     * Takes a customer key and sets the POS customer through selectCustomer.
     */
    fun setModule(customerKey: String) = selectCustomer(customerKey)

    // Scanner. DeferredAction (the list rows' tap actions) names the held-sale recall job task.
    fun runWithStatus(message: String, task: StateJob) = runWithStatus(message) { task() }
}
