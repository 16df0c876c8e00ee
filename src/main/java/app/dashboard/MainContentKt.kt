/*
 * Builds the signed-in shell: a Scaffold whose top bar and body come from SyncPanelContent and
 * MoreMenuContent variants, a bottom bar of MainTab items, and the More panel drawn over
 * everything while showMorePanel is set. ModuleContent switches on selectedModule to the matching
 * screen below Messages, which shows the error if there is one and otherwise a message that clears
 * itself. The sync progress and guided tour overlays are separate composables reached through
 * DashboardScreens. Changing selectedModule closes the More panel, whatever caused the change.
 */
@file:JvmName("MainContentKt")
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.report.GuidedTourCardContent
import app.report.LambdaDispatcher
import app.report.MoreMenuContent
import app.report.NavigationAction
import app.report.SyncPanelContent
import app.state.DashboardViewModel
import app.state.MainTab
import app.state.Section
import app.state.UiState
import app.state.tourSteps
import kotlinx.coroutines.delay
import t0.show
import t0.slot

// The shell. Top bar (company, branch), module content, bottom tabs and the More panel.

val Section.title: String get() = if (this == Section.Pos) "POS" else name

/** The signed-in shell, in the compiled form ScreenContentInvoker calls. */
fun MainContent(state: UiState, viewModel: DashboardViewModel, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.show { Shell(state, viewModel) }

@Composable
fun Shell(state: UiState, viewModel: DashboardViewModel) {
    // Choosing a module, from the panel, a quick action or the tour, closes the More panel.
    LaunchedEffect(state.selectedModule) { viewModel.closeMorePanel() }
    // The Box lets the More panel, drawn after the Scaffold, sit on top of it, bottom bar
    // included.
    Box(Modifier.fillMaxSize()) {
        // slot turns the variant-0 content into the top bar lambda, and the !! throws if it yields
        // null.
        Scaffold(
            topBar = slot(SyncPanelContent(state, viewModel, 0))!!,
            bottomBar = {
                NavigationBar {
                    // More is highlighted while the panel is open; any other tab is highlighted
                    // only when the panel is closed and its module is selected, so with the panel
                    // open over POS only More is highlighted. A tab without a module shows its own
                    // name.
                    MainTab.entries.forEach { tab ->
                        NavigationBarItem(
                            selected = if (tab == MainTab.More) state.showMorePanel else !state.showMorePanel && state.selectedModule == tab.module,
                            onClick = { LambdaDispatcher(viewModel, 8, tab)() },
                            icon = { Icon(tab.icon, contentDescription = null) },
                            label = { Text(tab.module?.title ?: tab.name) },
                        )
                    }
                }
            },
        ) { padding -> MoreMenuContent(state, viewModel, 9).invoke(padding, currentComposer, 0) }
        if (state.showMorePanel) MorePanel(state, viewModel)
    }
}

/**
 * This when is used as a value, so it must list every MainTab, and a new tab needs an icon here.
 */
private val MainTab.icon: ImageVector get() = when (this) {
    MainTab.Home -> Icons.Filled.Home
    MainTab.Pos -> Icons.Filled.PointOfSale
    MainTab.Products -> Icons.Filled.Inventory2
    MainTab.Sales -> Icons.AutoMirrored.Filled.ReceiptLong
    MainTab.More -> Icons.Filled.MoreHoriz
}

/** The selected module's screen under the state's messages. */
@Composable
fun ModuleContent(state: UiState, viewModel: DashboardViewModel) {
    Column(Modifier.fillMaxSize()) {
        // Messages sits above every module, so errors show on whichever screen is open.
        Messages(state, viewModel)
        when (state.selectedModule) {
            // The dashboard module draws the variant-1 content rather than calling DashboardHome
            // directly.
            Section.Dashboard -> slot(SyncPanelContent(state, viewModel, 1))!!()
            Section.Products -> ProductsScreen(state, viewModel)
            Section.Categories -> CategoriesScreen(state, viewModel)
            Section.Units -> UnitsScreen(state, viewModel)
            Section.Inventory -> app.report.ProductScreens.ProductListScreen(state, viewModel)
            Section.Pos -> CheckoutScreens.PosScreen(state, viewModel)
            Section.Purchases -> ComposeForms.PurchaseOrdersScreen(state, viewModel)
            Section.Transfers -> ComposeForms.TransferListScreen(state, viewModel)
            Section.Expenses -> ComposeForms.ExpensesScreen(state, viewModel)
            Section.Sales -> app.report.SalesContent(state, viewModel)
            Section.Customers -> CustomersScreen(state, viewModel)
            Section.Suppliers -> ComposeForms.supplierListScreen(state, viewModel)
            Section.Payments -> ComposeForms.SupplierPaymentsSummary(state, viewModel)
            Section.Reports -> app.report.ReportContent(state, viewModel)
            Section.Sync -> app.report.OfflineActionsSection(state, viewModel)
            Section.Settings -> app.report.HostSettingsPanel(state, viewModel)
        }
    }
}

@Composable
fun DashboardHome(state: UiState, viewModel: DashboardViewModel) {
    // The whole home scrolls as one column, with 16 dp between the banner and the dashboard
    // content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        homeBanner(viewModel)
        dashboardContent(state, viewModel)
    }
}

/** The error, else the last message (which clears itself after a few seconds). */
@Composable
fun Messages(state: UiState, viewModel: DashboardViewModel) {
    // An error takes precedence, so the message shows only while the error is blank.
    val error = state.error.isNotBlank()
    val text = if (error) state.error else state.message
    if (text.isBlank()) return
    // Only plain messages expire. The effect is keyed on the text, so a new message restarts the
    // 4000 ms timer, and leaving composition cancels it. Errors stay until the user dismisses
    // them.
    if (!error) LaunchedEffect(text) { delay(4000); viewModel.clearMessages() }
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().background(if (error) colors.errorContainer else colors.secondaryContainer).padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = if (error) colors.onErrorContainer else colors.onSecondaryContainer)
        IconButton(onClick = viewModel::clearMessages) { Icon(Icons.Filled.Close, contentDescription = "Dismiss message") }
    }
}

@Composable
fun MorePanel(state: UiState, viewModel: DashboardViewModel) {
    // Tapping the dim backdrop closes the panel.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = viewModel::closeMorePanel)) {
        // The panel fills 85% of the height from the bottom and has rounded top corners.
        Surface(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.85f),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        ) {
            LazyColumn {
                // Variant 0 is the header, 1 to 8 the entries with their string resources.
                items(9) { variant -> MoreMenuContent(state, viewModel, variant).invoke(this, currentComposer, 0) }
                // Four more rows follow the nine variants. Each passes its number, 2 to 5, to
                // NavigationAction and is highlighted when its section is the selected module.
                items(listOf(2 to Section.Transfers, 3 to Section.Reports, 4 to Section.Sync, 5 to Section.Settings)) { (id, section) ->
                    MoreRow(DashboardScreens.toIcon(section), section.title, state.selectedModule == section) { NavigationAction(viewModel, id).invoke() }
                }
            }
        }
    }
}

@Composable
fun MoreRow(icon: ImageVector, label: String, selected: Boolean, onClick: () -> Unit) {
    // The 12 dp horizontal padding insets each row from the panel edges.
    NavigationDrawerItem(
        label = { Text(label) }, selected = selected, onClick = onClick,
        icon = { Icon(icon, contentDescription = null) }, modifier = Modifier.padding(horizontal = 12.dp),
    )
}

/** The sync panel: each step's progress, and a close button once none is running. */
@Composable
fun SyncPanel(state: UiState, viewModel: DashboardViewModel) {
    // Dims the screen behind a centered card with 24 dp margins.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).padding(24.dp), contentAlignment = Alignment.Center) {
        ElevatedCard(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(start = 20.dp, top = 12.dp, end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(state.syncTitle, Modifier.weight(1f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                slot(SyncPanelContent(state, viewModel, 2))!!()
            }
            Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                state.syncSteps.forEach { step ->
                    Row { Text(step.label, Modifier.weight(1f)); Text(step.status.name, style = MaterialTheme.typography.labelMedium) }
                    // The progress is passed as a lambda, so the bar reads step.progress when it
                    // draws.
                    LinearProgressIndicator(progress = { step.progress }, modifier = Modifier.fillMaxWidth())
                    if (step.detail.isNotBlank()) Text(step.detail, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** The guided tour's card over the module its step shows. */
@Composable
fun TourOverlay(state: UiState, viewModel: DashboardViewModel) {
    // Clamps a stale index into range: with five steps, 7 becomes 4 and -1 becomes 0. An empty
    // tourSteps makes the range 0 to -1, and coerceIn throws.
    val index = state.tourStepIndex.coerceIn(0, tourSteps.lastIndex)
    // The last argument is false only on the final step.
    val card = GuidedTourCardContent(tourSteps[index], viewModel, index, index < tourSteps.lastIndex)
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
        ElevatedCard(Modifier.fillMaxWidth()) { with(card) { invoke() } }
    }
}
