/*
 * Draws the inside of each dashboard widget from UiState and sends user actions to
 * DashboardViewModel. The customizer lists the enabled widgets first, in their saved order, then
 * the hidden ones. It routes checkbox, move and swipe input through WidgetAction and
 * SwipeDismissListener, while the keep-layout switch and the reset go straight to the view model.
 * ComposeHelpers checks the camera permission each time it is read and can ask for it, and the
 * scanner panel shows its button only while that permission is missing. The sales chart pieces
 * build the axis formatters and push new values into the chart producer inside a transaction.
 */
package app.dashboard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.cache.query.ProductEntity
import app.chart.ChartState
import app.chart.ChartData
import app.common.formatAmount
import app.report.LabelFormatter
import app.report.NairaAmountFormatter
import app.report.SwipeDismissListener
import app.report.WidgetAction
import app.state.DashboardViewModel
import app.state.DashboardWidget
import app.state.Section
import app.state.UiState
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope

// The dashboard widgets' contents (DashboardScreenKt draws the cards around them).

val DashboardWidget.label: String get() = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

@Composable
private fun Caption(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)

/** A widget shown as a link to its module. */
@Composable
fun SectionCard(section: Section, widget: DashboardWidget) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(DashboardScreens.toIcon(section), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        // Section.title gives "POS" for Pos and the enum name otherwise. The widget label
        // lowercases the name, turns underscores into spaces and capitalizes the first letter, so
        // a name like LOW_STOCK reads "Low stock".
        Column { HeadingText(section.title); Caption(widget.label) }
    }
}

@Composable
fun CustomizeButtonContent(state: UiState) {
    Icon(Icons.Filled.Tune, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text(if (state.showWidgetCustomizer) "Done" else "Customize")
}

/** Show or hide each widget, move the shown ones up or down, keep the layout on this device, or reset it. */
@Composable
fun WidgetCustomizer(state: UiState, viewModel: DashboardViewModel) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            HeadingText("Dashboard widgets")
            // The whole row is the toggle, so tapping the text also flips the setting, and
            // setRememberMe receives the new value.
            Row(Modifier.toggleable(state.dashboardCustomizationPermanent, onValueChange = viewModel::setRememberMe), verticalAlignment = Alignment.CenterVertically) {
                Text("Keep this layout on this device", Modifier.weight(1f))
                // With onCheckedChange set to null, the switch takes no clicks of its own and only
                // mirrors the row's state.
                Switch(checked = state.dashboardCustomizationPermanent, onCheckedChange = null)
            }
            HorizontalDivider()
            // Shown widgets come first in their saved order, followed by the hidden ones in
            // declaration order, so each widget appears exactly once.
            val shown = state.enabledWidgets
            (shown + DashboardWidget.entries.filter { it !in shown }).forEach { widget ->
                val offset = remember(widget) { mutableFloatStateOf(0f) }
                Row(
                    Modifier.fillMaxWidth().pointerInput(widget) {
                        // Both the drag handler and the remembered offset are keyed on the widget,
                        // so a row reused for another widget restarts both. Each drag event goes
                        // to SwipeDismissListener along with that offset.
                        detectDragGestures { change, amount -> SwipeDismissListener(viewModel, widget, offset).invoke(change, amount) }
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // WidgetAction receives this widget with code 0 from the checkbox, 2 from the
                    // up button and 1 from the down button.
                    Checkbox(checked = widget in shown, onCheckedChange = { WidgetAction(viewModel, widget, 0)() })
                    Text(widget.label, Modifier.weight(1f))
                    // The move buttons are disabled for hidden widgets, so only the shown list can
                    // be reordered.
                    IconButton(onClick = { WidgetAction(viewModel, widget, 2)() }, enabled = widget in shown) {
                        Icon(Icons.Filled.ArrowUpward, contentDescription = "Move ${widget.label} up")
                    }
                    IconButton(onClick = { WidgetAction(viewModel, widget, 1)() }, enabled = widget in shown) {
                        Icon(Icons.Filled.ArrowDownward, contentDescription = "Move ${widget.label} down")
                    }
                }
            }
            // Reset saves the default widget list as the order and leaves the keep-layout switch
            // as it is.
            TextButton(onClick = { viewModel.saveWidgetOrder(DashboardViewModel.defaultWidgets()) }) { Text("Reset to default") }
        }
    }
}

@Composable
fun LowStockList(lowStock: List<ProductEntity>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The heading counts every low-stock product, while the rows below show at most five.
        HeadingText("Low Stock (${lowStock.size})")
        // The 10 in this text is not applied here, because the caller has already chosen the list.
        if (lowStock.isEmpty()) Caption("Every product is above 10 in stock.")
        // The list is sorted lowest stock first and then cut to five: with stocks 7, 0, 3, 9, 2
        // and 5, the rows show 0, 2, 3, 5 and 7.
        lowStock.sortedBy { it.stock }.take(5).forEach { product ->
            Row {
                Text(product.name, Modifier.weight(1f))
                // A missing unit becomes an empty string, and trim drops the space it would leave
                // after the quantity.
                Text("${app.report.ProductScreens.quantity(product.stock)} ${product.unit ?: ""}".trim(), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/** Checks and asks for the camera permission the barcode scanner needs. */
class ComposeHelpers(private val context: Context) {
    /**
     * The permission is checked on every read, so this reports any grant or denial made since the
     * last call.
     */
    val cameraAllowed: Boolean
        get() = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * This asks only when the context is an Activity; any other context makes it do nothing. The
     * answer goes to that activity's permission result callback with request code 1.
     */
    fun requestCamera() {
        (context as? Activity)?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), 1) }
    }

    // The product form's chip rows
    companion object {
        fun horizontalScrollable(modifier: Modifier, state: ScrollState) = modifier.horizontalScroll(state)
        @Composable fun rememberScroll() = rememberScrollState()
    }
}

@Composable
fun ScannerPanel(state: UiState, scope: CoroutineScope, scanner: ComposeHelpers, context: Context) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.QrCodeScanner, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            HeadingText("Barcode scanner")
            // A product counts as having a barcode when the field is neither null nor blank,
            // giving for example "3 of 10 products have a barcode".
            Caption("${state.products.count { !it.barcode.isNullOrBlank() }} of ${state.products.size} products have a barcode")
        }
        // cameraAllowed is not Compose state, so the button's visibility is rechecked only when
        // this panel recomposes.
        if (!scanner.cameraAllowed) OutlinedButton(onClick = scanner::requestCamera) { Text("Allow camera") }
    }
}

fun amountAxisFormatter(): ChartData = NairaAmountFormatter()

fun dayLabelFormatter(labels: List<String>): ChartData = LabelFormatter(2, labels)

/**
 * Suspends until the producer's transaction finishes and replaces the chart's data with one line
 * series of these values, so it must be called from a coroutine.
 */
suspend fun updateSalesChart(modelProducer: ChartState, values: List<Double>) = modelProducer.runTransaction { lineSeries { series(values) } }

/**
 * Builds the summary card content from the two totals, both formatters and the producer, then
 * invokes it in this column scope.
 */
@Composable
fun ColumnScope.SalesSummaryCardContent(today: Double, week: Double, amounts: ChartData, days: ChartData, modelProducer: ChartState) =
    with(app.report.SalesSummaryCardContent(today, week, amounts, days, modelProducer)) { invoke() }

/** The latest five receipts, newest first. */
@Composable
fun RecentActivityContent(state: UiState) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        HeadingText("Recent Activity")
        // Receipts are sorted by creation time, newest first, and cut to five; Date below reads
        // createdAt as epoch milliseconds.
        val recent = state.receipts.sortedByDescending { it.createdAt }.take(5)
        if (recent.isEmpty()) Caption("No sales recorded yet.")
        recent.forEach { receipt ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // Shows the server's reference when the receipt has one, and otherwise the
                    // reference made on the device.
                    Text(receipt.serverReference ?: receipt.localReference, fontWeight = FontWeight.Medium)
                    // Uses a medium date with a short time, in the device's default locale and
                    // time zone.
                    Caption("${receipt.customerName} · ${DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(receipt.createdAt))}")
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(formatAmount(receipt.total))
                    // Receipts not yet synced show "Waiting to sync" in place of their status.
                    Caption(if (receipt.pendingSync) "Waiting to sync" else receipt.status)
                }
            }
        }
    }
}

@Composable
fun SyncStatusContent(viewModel: DashboardViewModel, state: UiState) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        HeadingText("Sync Status")
        // Any count above zero shows the number, and zero reads as fully synced.
        Text(if (state.pendingQueueCount > 0) "${state.pendingQueueCount} changes waiting to sync" else "All changes synced")
        Caption(if (state.offlineModeEnabled) "Offline mode is on" else "Online")
        OutlinedButton(onClick = viewModel::syncNow) { Text("Sync Now") }
    }
}

@Composable
fun FooterContent(viewModel: DashboardViewModel, state: UiState) {
    Column(Modifier.padding(16.dp)) {
        Text("${state.companyName} · ${state.branchName}", fontWeight = FontWeight.Medium)
        Caption("${state.userName} · ${state.userRole}")
        // The logout label comes from the app's string resources, so it follows the device
        // language.
        TextButton(onClick = viewModel::signOut) { Text(stringResource(ng.kasua.mobile.R.string.Logout)) }
    }
}

@Composable
fun EmptyStateContent() {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Caption(stringResource(ng.kasua.mobile.R.string.app_name))
    }
}
