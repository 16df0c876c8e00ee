/*
 * Exposes the dashboard shell's composables as static functions that take an explicit Composer and
 * changed flags, for callers that pass the Composer themselves. Each of these functions hands a
 * lambda to show on the given composer, and that lambda draws one composable from this package:
 * the selected module, the dashboard home, the sync panel, the tour overlay or one More panel row.
 * toIcon maps every Section to its Material icon, which section cards and More rows use.
 * SectionTitle heads management screens with HeadingText.
 */
package app.dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Warehouse
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.state.DashboardViewModel
import app.state.Section
import app.state.UiState
import t0.show

/** The app's screens in the compiled form their Java and decompiled callers use. */
object DashboardScreens {
    // Shell (module switch, dashboard home, sync panel, guided tour, More panel rows)
    @JvmStatic fun MainContent(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { ModuleContent(state, viewModel) }

    /**
     * Draws DashboardHome, which is the tour banner above the dashboard content, not the module
     * switch.
     */
    @JvmStatic fun Container(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { DashboardHome(state, viewModel) }

    /**
     * Draws SyncPanel, the dimmed overlay that lists each sync step's progress.
     */
    @JvmStatic fun Toast(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { SyncPanel(state, viewModel) }

    /**
     * Draws TourOverlay, the card for the current guided-tour step.
     */
    @JvmStatic fun ItemPager(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { TourOverlay(state, viewModel) }

    /**
     * Passes onClick through unchanged to MoreRow's NavigationDrawerItem.
     */
    @JvmStatic fun MoreMenuItem(icon: ImageVector, label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { MoreRow(icon, label, selected, onClick) }

    /**
     * This when is used as a value, so it must cover every Section, and the compiler rejects a new
     * section until it gets an icon here.
     */
    @JvmStatic fun toIcon(section: Section): ImageVector = when (section) {
        Section.Dashboard -> Icons.Filled.Dashboard
        Section.Pos -> Icons.Filled.PointOfSale
        // The auto-mirrored receipt icon flips in right-to-left layouts, while the filled icons
        // keep one orientation.
        Section.Sales -> Icons.AutoMirrored.Filled.ReceiptLong
        Section.Products -> Icons.Filled.Inventory2
        Section.Inventory -> Icons.Filled.Warehouse
        Section.Categories -> Icons.Filled.Category
        Section.Units -> Icons.Filled.Straighten
        Section.Customers -> Icons.Filled.People
        Section.Suppliers -> Icons.Filled.LocalShipping
        Section.Purchases -> Icons.Filled.ShoppingCart
        Section.Expenses -> Icons.Filled.AccountBalanceWallet
        Section.Payments -> Icons.Filled.Payments
        Section.Transfers -> Icons.Filled.SwapHoriz
        Section.Reports -> Icons.Filled.Assessment
        Section.Sync -> Icons.Filled.Sync
        Section.Settings -> Icons.Filled.Settings
    }

    /** A section's title, as the management screens head theirs. */
    @JvmStatic @androidx.compose.runtime.Composable fun SectionTitle(text: String) = HeadingText(text)
}
