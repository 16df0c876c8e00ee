package app.state

import api.dto.LoginEnvelope
import app.cache.query.HeldSaleEntity
import app.cache.query.ProductEntity
import app.sync.PosSaleResult
import kotlin.coroutines.Continuation
import app.sync.SyncProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

// ScreenContentInvoker switches on the ordinal: keep this order.
enum class Route { Onboarding, Config, Login, WorkspaceChooser, Shell }

// The key is the shell's module key (MobileShellEnvelope.defaultModuleKey).
enum class Section {
    Dashboard, Pos, Sales, Products, Inventory, Categories, Units, Customers, Suppliers, Purchases, Expenses, Payments, Transfers, Reports, Sync, Settings;
    val key: String get() = name.lowercase()
    companion object { @JvmField val REPORTS = Reports }
}
typealias Module = Section

enum class MainTab(val module: Section?) {
    Home(Section.Dashboard), Pos(Section.Pos), Products(Section.Products), Sales(Section.Sales), More(null);
    val section: Section? get() = module
}
typealias RequestStatus = MainTab
typealias NavigationTab = MainTab

enum class DashboardWidget(val section: Section?, val defaultEnabled: Boolean) {
    STATS(null, true), QUICK_ACTIONS(Section.Pos, true), RECENT_ACTIVITY(Section.Sales, true), SCAN_PREVIEW(Section.Pos, false),
    SYNC_STATUS(Section.Sync, true), LOW_STOCK(Section.Inventory, true), SALES_CHART(Section.Reports, true), FOOTER(null, false)
}

enum class SyncStatus { Pending, Running, Done, Failed }
enum class SyncDirection { Push, Pull }

typealias CartItem = PosCartItem
val ProductEntity.unitLabel: String? get() = unit

val tourSteps: List<MobileTourStep> get() = @Suppress("UNCHECKED_CAST") (TourSteps.steps as List<MobileTourStep>)

/** A job as callers build it in compiled form (a trailing continuation); runWithStatus runs it. */
open class StateJob(private val body: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = body()
}

/** A loader as StartAllTasks launches it: a coroutine body on the given scope. */
open class StateLoader(private val body: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = body()
}

typealias AppViewModel = DashboardViewModel
typealias JsonConfig = api.JsonConfig
typealias TransferItem = app.sync.TransferRequestItem
typealias PurchaseItem = app.sync.PurchaseDraftLine

val StateFlow<UiState>.state: StateFlow<UiState> get() = this

// ItemProgress is the repository's SyncProgress: stage is the step key.
val SyncProgress.key: String get() = stage
val SyncProgress.done: Int get() = current
val SyncProgress.detail: String get() = message

/** A compiled suspend lambda (SuspendLambda subclass) as the function type Kotlin code passes it as. */
@Suppress("UNCHECKED_CAST")
fun <T> collector(lambda: Function2<*, *, *>) = lambda as suspend (T) -> Unit

fun UpdateFirstListState(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateFirstListState(viewModel, null))
fun UpdateSecondListState(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateSecondListState(viewModel, null))
fun UpdateThirdListState(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateThirdListState(viewModel, null))
fun UpdateFourthListState(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateFourthListState(viewModel, null))
fun FifthListQueryExecutor(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateFifthListState(viewModel, null))
fun SixthListQueryExecutor(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateSixthListState(viewModel, null))
fun SeventhListQueryExecutor(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(UpdateSeventhListState(viewModel, null))
fun SetQueueList(viewModel: DashboardViewModel): suspend (List<*>) -> Unit = collector(SetQueueList(viewModel, null))
fun StartAllTasks(viewModel: DashboardViewModel, workspaceKey: String): suspend () -> Unit =
    { coroutineScope(collector<CoroutineScope>(StartAllTasks(viewModel, workspaceKey, null))) }

fun List<SyncProgressStep>.updateTask(key: String, status: SyncStatus, progress: Float, detail: String) =
    map { if (it.key == key) it.copy(status = status, progress = progress, detail = detail) else it }

// The names the sale and sign-in jobs read the repository's results by.
val PosSaleResult.saleNumber: String? get() = serverReference
val PosSaleResult.saleId: String get() = localReference
val PosSaleResult.offline: Boolean get() = pendingSync
val HeldSaleEntity.offline: Boolean get() = pendingSync
val LoginEnvelope.isSuccess: Boolean get() = success
val LoginEnvelope.error: String? get() = message

// MultiFunction's kind 4 names an enum value of any kind.
typealias ActionKind = Enum<*>
