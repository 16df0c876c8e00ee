/*
 * Draws the dashboard screen. dashboardContent is the entry point: it shows a greeting, a
 * customize button and an animated widget customizer, then one composable per entry in
 * state.enabledWidgets, in list order. Most widget composables wrap a content composable in a 16dp
 * rounded card. They read data only from UiState and pass user actions to DashboardViewModel
 * methods. The sales chart builds last-seven-day totals from receipts, matched by dayKey. The file
 * also holds migrateWorkDatabase, which moves the androidx.work.workdb files into the no-backup
 * directory, and a badge overload that takes Long colours and a Composer.
 */
@file:JvmName("DashboardScreenKt")
package app.dashboard

import android.content.Context
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.People
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.DashboardViewModel
import app.state.DashboardWidget
import app.state.Section
import app.state.UiState
import java.io.File
import java.util.Calendar
import java.util.Locale
import t0.color
import t0.show
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer

@Composable
fun drawSectionItem(widget: DashboardWidget, viewModel: DashboardViewModel) {
    // A widget without a section emits nothing, so it takes no space and adds no 16dp gap in the
    // parent Column.
    val section = widget.section ?: return
    // Tapping anywhere on the card passes the non-null section to viewModel.setModule. The Reports
    // quick action makes the same call with Section.REPORTS.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { viewModel.setModule(section) },
        shape = RoundedCornerShape(16.dp),
    ) {
        SectionCard(section, widget)
    }
}

@Composable
fun dashboardContent(state: UiState, viewModel: DashboardViewModel) {
    // Every child below, including each widget, is separated by 16dp. The customizer takes a slot
    // only while it is visible or animating.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        greeting(state)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // The click is forwarded to viewModel.toggleWidgetCustomizer. This composable sees the
            // result only through state.showWidgetCustomizer below.
            TextButton(onClick = viewModel::toggleWidgetCustomizer) {
                CustomizeButtonContent(state)
            }
        }
        // When hidden, the content collapses with shrinkVertically and stays composed until the
        // exit animation ends.
        androidx.compose.animation.AnimatedVisibility(
            visible = state.showWidgetCustomizer,
            enter = T.u_2.a(),
            exit = shrinkVertically(),
        ) {
            WidgetCustomizer(state, viewModel)
        }
        // Widgets are drawn in the order of state.enabledWidgets. Any widget not listed below falls
        // through to drawSectionItem.
        state.enabledWidgets.forEach { widget ->
            when (widget) {
                DashboardWidget.STATS -> statsSection(state)
                DashboardWidget.QUICK_ACTIONS -> quickActions(viewModel)
                DashboardWidget.RECENT_ACTIVITY -> recentActivity(state)
                DashboardWidget.SCAN_PREVIEW -> scannerPreview(state)
                DashboardWidget.SYNC_STATUS -> syncStatusCard(state, viewModel)
                DashboardWidget.LOW_STOCK -> lowStockAlert(state)
                DashboardWidget.SALES_CHART -> weeklySalesChart(state)
                // FOOTER draws footerSection.
                DashboardWidget.FOOTER -> footerSection(state, viewModel)
                else -> drawSectionItem(widget, viewModel)
            }
        }
    }
}

@Composable
fun greeting(state: UiState) {
    // HOUR_OF_DAY (0–23) is in the device's default time zone. Hours 0–11 give morning,
    // 12–16 give afternoon, and 17–23 give evening.
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // For example, hour 11 gives morning, 12 and 16 give afternoon, and 17 gives evening. The hour
    // is read again on each recomposition, so the salutation changes only when something triggers
    // one.
    val salutation = if (hour in 0..11) {
        "Good morning"
    } else if (hour in 12..16) {
        "Good afternoon"
    } else {
        "Good evening"
    }
    // Takes the text before the first space, so a userName of "first middle last" yields "first".
    val firstName = state.userName.split(" ").firstOrNull() ?: "there"
    val primary = MaterialTheme.colorScheme.primary
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(E3.v.j(listOf(primary, primary.copy(alpha = 0.82f))))
            .padding(20.dp),
    ) {
        Column {
            Text(
                text = "$salutation,",
                color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = firstName,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Status dot: amber when offline, green otherwise.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(Color(if (state.isOffline) 0xFFFBBF24 else 0xFF34D399)),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Company and branch are joined with a middle dot even when either one is empty.
                Text(
                    text = "${state.companyName} · ${state.branchName}",
                    color = Color.White.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A role that is only whitespace counts as blank, so the role line is skipped.
            if (state.userRole.isNotBlank()) {
                Text(
                    text = state.userRole,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
fun lowStockAlert(state: UiState) {
    // The threshold is inclusive: a stock of 10.0 is listed and 10.01 is not. The filter reruns
    // over the full product list on every recomposition.
    val lowStock = state.products.filter { it.stock <= 10.0 }
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        // The card is drawn even when lowStock is empty, and LowStockList receives the empty list.
        LowStockList(lowStock)
    }
}

@Composable
fun metricLabel(label: String, value: String, modifier: Modifier) {
    // The caller's modifier comes first, so any size or weight it sets bounds the clipped, tinted
    // area, and the 12dp padding sits inside that area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f))
            .padding(12.dp),
    ) {
        Column {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                text = value,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
fun badge(text: String, background: Color, contentColor: Color) {
    // A 999dp corner radius is larger than half this badge's height. Compose clamps corner sizes,
    // so both ends come out fully round.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(background)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = contentColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun quickActionButton(
    text: String,
    icon: ImageVector,
    modifier: Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit,
) {
    // enabled only picks colours: primary and onPrimary when true, surfaceVariant and
    // onSurfaceVariant otherwise. The card stays clickable in both cases.
    val bg = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    Card(
        modifier = modifier
            .height(80.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = bg),
    ) {
        val contentColor = if (enabled) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Icon(imageVector = icon, contentDescription = null, tint = contentColor)
            Text(text = text, color = contentColor)
        }
    }
}

@Composable
fun quickActions(viewModel: DashboardViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            text = "Quick Actions",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Only New Sale passes enabled = true, so it is the one primary-coloured tile. Each
            // tile has weight 1f, so the two split the row width equally after the 10dp gap.
            quickActionButton("New Sale", G3.F3_2.a(), Modifier.weight(1f), true) {
                viewModel.addToCart()
            }
            quickActionButton("Add Product", G3.I2_2.a(), Modifier.weight(1f)) {
                viewModel.addProductByQuery("")
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Sync Now and Reports call the view model directly and read no state, so these
            // buttons look the same whatever the sync state is.
            quickActionButton("Sync Now", G3.z3_2.a(), Modifier.weight(1f)) {
                viewModel.startSync()
            }
            quickActionButton("Reports", G3.O2_2.a(), Modifier.weight(1f)) {
                viewModel.setModule(Section.REPORTS)
            }
        }
    }
}

@Composable
fun scannerPreview(state: UiState) {
    val context = LocalContext.current
    // The scope is cancelled when this widget leaves composition, so work that ScannerPanel
    // launches in it cannot outlive the card.
    val scope = rememberCoroutineScope()
    // remember keeps one ComposeHelpers across recompositions. A new one is made only when the
    // widget is removed from composition and added again.
    val scanner = remember { ComposeHelpers(context) }
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        ScannerPanel(state, scope, scanner, context)
    }
}

@Composable
fun weeklySalesChart(state: UiState) {
    // The producer is remembered so the chart keeps one data source across recompositions. Only
    // updateSalesChart below feeds it.
    val modelProducer = remember { CartesianChartModelProducer() }
    val todayKey = dayKey(Calendar.getInstance())
    // Status matching ignores case, so "Paid" and "PARTIAL" both count. Any other status, such as
    // refunded, is left out of every total below.
    val settledReceipts = state.receipts.filter {
        it.status.equals("completed", ignoreCase = true) ||
            it.status.equals("paid", ignoreCase = true) ||
            it.status.equals("partial", ignoreCase = true)
    }
    // Offsets run from 6 down to 0, so the list starts with the oldest day and ends with today.
    // For each day, all settled receipts are filtered again, and each receipt's createdAt
    // (milliseconds) is matched by dayKey in the device time zone.
    val weeklySales = (6 downTo 0).map { offset ->
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_YEAR, -offset)
        val key = dayKey(day)
        // The short weekday name is taken in US English and cut to three characters. A null name
        // becomes an empty label.
        val label = (day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US) ?: "").take(3)
        val total = settledReceipts.filter {
            dayKey(Calendar.getInstance().apply { timeInMillis = it.createdAt }) == key
        }.sumOf { it.total }
        label to total
    }
    // Example: receipts paid today for 120.0 and yesterday for 80.0, plus one voided today for
    // 50.0, give todayAmount 120.0, weekAmount 200.0 and values [0, 0, 0, 0, 0, 80, 120].
    val todayAmount = settledReceipts
        .filter { dayKey(Calendar.getInstance().apply { timeInMillis = it.createdAt }) == todayKey }
        .sumOf { it.total }
    val weekAmount = weeklySales.sumOf { it.second }
    val values = weeklySales.map { it.second }
    val labels = weeklySales.map { it.first }
    // Keyed on labels, so the formatter is rebuilt only when the weekday names shift, which
    // happens once the day rolls over.
    val dayFormatter = remember(labels) { dayLabelFormatter(labels) }
    val amountFormatter = remember { amountAxisFormatter() }
    // LaunchedEffect compares keys by equality, so a recomposition that yields the same seven
    // totals does not resend them. A changed total cancels any running update and starts a new
    // one.
    LaunchedEffect(values) {
        updateSalesChart(modelProducer, values)
    }
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        SalesSummaryCardContent(todayAmount, weekAmount, amountFormatter, dayFormatter, modelProducer)
    }
}

@Composable
fun recentActivity(state: UiState) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        RecentActivityContent(state)
    }
}

@Composable
fun syncStatusCard(state: UiState, viewModel: DashboardViewModel) {
    // Three pending items, for example, tint the card with primaryContainer, while zero uses
    // surfaceVariant.
    val color = if (state.pendingQueueCount > 0) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = color),
    ) {
        SyncStatusContent(viewModel, state)
    }
}

@Composable
fun footerSection(state: UiState, viewModel: DashboardViewModel) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        FooterContent(viewModel, state)
    }
}

@Composable
fun statsSection(state: UiState) {
    // Four fixed 155dp tiles plus three 12dp gaps need 656dp, so the row scrolls sideways on
    // narrower screens.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        statTile(
            title = "PENDING SYNC",
            value = state.pendingQueueCount.toString(),
            icon = G3.V2_2.a(),
            color = Color(0xFF8B5CF6),
        )
        statTile(
            title = "PRODUCTS",
            value = state.products.size.toString(),
            icon = G3.k3_2.a(),
            color = Color(0xFF3B82F6),
        )
        statTile(
            title = "CUSTOMERS",
            value = state.customers.size.toString(),
            icon = Icons.Outlined.People,
            color = Color(0xFF10B981),
        )
        statTile(
            title = "RECEIPTS",
            value = state.receipts.size.toString(),
            icon = G3.y3.a(),
            color = Color(0xFFF59E0B),
        )
    }
}

@Composable
fun statTile(title: String, value: String, icon: ImageVector, color: Color) {
    // The fixed width keeps all tiles the same size whatever the value length, and longer text
    // wraps inside the 155dp.
    ElevatedCard(
        modifier = Modifier.width(155.dp),
        shape = RoundedCornerShape(16.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Icon(imageVector = icon, contentDescription = null, tint = color)
            Text(text = title)
            Text(text = value)
        }
    }
}

@Composable
fun emptyState() {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        EmptyStateContent()
    }
}

// Key of the form year-dayOfYear.
fun dayKey(calendar: Calendar): String {
    // No zero padding is used, but keys stay distinct because a dash separates year and day: the
    // 5th day of a year gives "<year>-5" and the 50th gives "<year>-50".
    return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.DAY_OF_YEAR)}"
}

fun migrateWorkDatabase(context: Context) {
    // Nothing happens unless a database file exists at the old location. After a successful run
    // that file is gone, so later calls skip the whole block.
    val dbPathOldVersion = context.getDatabasePath("androidx.work.workdb")
    if (dbPathOldVersion.exists()) {
        y2.r_2.d().a(z2.p_2.a, "Migrating WorkDatabase to the no-backup directory")
        val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
        val newDatabasePath = File(context.noBackupFilesDir, "androidx.work.workdb")
        // Each entry of z2.p_2.b is appended to both paths to form a pair, and the main database
        // pair is added last. The map keeps insertion order, so the suffixed files are moved
        // before the main file.
        val migrationPaths = z2.p_2.b.associate { suffix ->
            File(oldDatabasePath.path + suffix) to File(newDatabasePath.path + suffix)
        } + (oldDatabasePath to newDatabasePath)
        for ((previousPath, newPath) in migrationPaths) {
            // Pairs whose source is missing are skipped without a message, so a partly finished
            // earlier move is completed on a later call.
            if (previousPath.exists()) {
                if (newPath.exists()) {
                    // An existing target does not stop the move. It only adds a message before
                    // renameTo is attempted.
                    y2.r_2.d().g(z2.p_2.a, "Over-writing contents of $newPath")
                }

                // renameTo reports failure by returning false rather than throwing, so a failed
                // pair does not stop the loop. Only the message text differs.
                val renamed = previousPath.renameTo(newPath)
                val message = if (renamed) {
                    "Migrated ${previousPath}to $newPath"
                } else {
                    "Renaming $previousPath to $newPath failed"
                }
                y2.r_2.d().a(z2.p_2.a, message)
            }
        }
    }
}

// Reports
/** badge in the compiled form DateRangeComposable calls, with packed colours. */
fun badge(text: String, background: Long, contentColor: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.show { badge(text, background.color(), contentColor.color()) }
