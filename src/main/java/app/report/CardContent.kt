/*
 * Renders one of three card bodies from a single class. Its private constructor stores a kind code
 * plus three untyped slots: data, offlineReady and callbacks. Each public constructor fills those
 * slots differently. Calling the instance as a composable switches on kind and casts the slots
 * back to the types that constructor stored. Kinds 0 and 1 read a UiState snapshot and send switch
 * and button events to DashboardViewModel. Kind 2 draws an icon and a label whose colours follow a
 * flag. The content is emitted straight into the caller's layout, so the caller's layout arranges
 * the sibling rows of kind 0.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.DashboardViewModel
import app.state.UiState

// kind selects which card body is rendered; each public constructor sets its own kind
class CardContent private constructor(
    val kind: Int,
    val data: Any,
    val offlineReady: Boolean,
    val callbacks: Any,
) {
    /**
     * Kind 0 is the offline and sync panel, with summary in data and the view model in callbacks.
     * This overload differs from the kind 1 overload only in parameter order, so swapping the
     * UiState and Boolean arguments silently builds the other card.
     */
    constructor(viewModel: DashboardViewModel, summary: UiState, offlineReady: Boolean) :
        this(0, summary, offlineReady, viewModel)

    /**
     * Kind 1 holds the sale actions. Here enabled is stored in the offlineReady slot and later
     * gates the Complete sale button.
     */
    constructor(viewModel: DashboardViewModel, enabled: Boolean, summary: UiState) :
        this(1, summary, enabled, viewModel)

    /**
     * Kind 2 is a selectable tile, with label in data, selected in offlineReady and icon in
     * callbacks. The casts in the else branch rely on exactly this placement.
     */
    constructor(selected: Boolean, icon: ImageVector, label: String) :
        this(2, label, selected, icon)

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Any kind other than 0 or 1 reaches the else branch, which casts data to String and
        // callbacks to ImageVector. Only the third constructor's layout fits those casts.
        when (kind) {
            0 -> {
                val viewModel = callbacks as DashboardViewModel
                val summary = data as UiState
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The icon follows summary.offlineMode, the same value the switch shows, so
                    // both change together when a new summary arrives.
                    Icon(
                        if (summary.offlineMode) G3.L3_2.a() else G3.K3_2.a(),
                        contentDescription = null,
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(2131493267), fontWeight = FontWeight.Medium)
                        // This subtitle reads the constructor's offlineReady flag rather than
                        // summary, so it can disagree with the switch position.
                        Text(
                            if (offlineReady) "Offline cache ready" else "Open online once to cache this workspace",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Switch(
                        checked = summary.offlineMode,
                        onCheckedChange = { viewModel.setOfflineMode(it) },
                    )
                }
                // Both stats take weight 1f, so they split the row equally after the 10 dp gap.
                // Counts are shown as plain integers: 3 queued items and 12 receipts display as
                // "3" and "12".
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    SummaryStat("Queued", summary.queuedCount.toString(), Modifier.weight(1f), G3.V2_2.a())
                    SummaryStat("Receipts", summary.receipts.size.toString(), Modifier.weight(1f), G3.y3.a())
                }
                Button(
                    onClick = { viewModel.syncNow() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                ) {
                    Text("Sync")
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedButton(
                        onClick = { viewModel.exportReceipts() },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(14.dp),
                    ) {
                        Text("Export")
                    }
                    OutlinedButton(
                        onClick = { viewModel.clearQueue() },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(14.dp),
                    ) {
                        Text("Clear queue")
                    }
                }
                OutlinedButton(
                    onClick = { viewModel.signOut() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                ) {
                    Text("Sign out")
                }
            }
            1 -> {
                val viewModel = callbacks as DashboardViewModel
                val summary = data as UiState
                Column(Modifier.padding(vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        "Sale actions",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // For this kind, enabled reads the offlineReady slot, which holds the
                    // constructor's enabled argument. While summary.isBusy is true the label
                    // changes to Processing, but the button stays enabled.
                    Button(
                        onClick = { viewModel.completeSale() },
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        enabled = offlineReady,
                        shape = RoundedCornerShape(16.dp),
                    ) {
                        Text(if (summary.isBusy) "Processing" else "Complete sale")
                    }
                    // Unlike Complete sale, this button is disabled while summary.isBusy is true.
                    Button(
                        onClick = { viewModel.toggleOfflineMode() },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        enabled = !summary.isBusy,
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.secondaryContainer,
                            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                        ),
                    ) {
                        Text("Toggle offline mode")
                    }
                }
            }
            else -> {
                val label = data as String
                val icon = callbacks as ImageVector
                Column(
                    Modifier.fillMaxWidth().padding(14.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (offlineReady) Color.White else MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        label,
                        color = if (offlineReady) Color.White else MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
