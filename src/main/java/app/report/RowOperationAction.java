/*
 * Pairs a UiState with a DashboardViewModel and renders one of thirty branches of screen or
 * section composables as a Compose content lambda. invoke casts its first argument to the Composer
 * and picks the target by kind. It then passes the state, the view model, the composer and the
 * stored changed value with its lowest bit set, run through t0.d_2.V. Every branch takes exactly
 * those four arguments, so kinds differ only in which composable is drawn.
 */
package app.report;

import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import app.dashboard.DashboardScreenKt;
import app.dashboard.DashboardScreens;
import app.dashboard.ManagementScreensKt;
import app.dashboard.TextFieldHelper;
import app.state.DashboardViewModel;
import app.state.UiState;

public final class RowOperationAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final UiState state;
    public final DashboardViewModel viewModel;
    public final int changed;

    /**
     * Takes state, view model, changed, kind in that order; changed and kind are both int, so
     * swapping them compiles but draws the wrong screen with the wrong flags.
     */
    public RowOperationAction(UiState uiState, DashboardViewModel dashboardViewModel, int changed, int kind) {
        this.kind = kind;
        this.state = uiState;
        this.viewModel = dashboardViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Kinds 0 to 2 draw the TextFieldHelper view-model screen, section and panel; kinds 3 to 5
        // draw the dashboard content, footer and sync status card. For changed 2, the value given
        // to t0.d_2.V is 3.
        switch (this.kind) {
            case 0:
                TextFieldHelper.ViewModelScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 1:
                TextFieldHelper.ViewModelSection(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 2:
                TextFieldHelper.ViewModelPanel(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 3:
                DashboardScreenKt.dashboardContent(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 4:
                DashboardScreenKt.footerSection(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 5:
                DashboardScreenKt.syncStatusCard(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 6:
                // Kinds 6 to 10 draw the ComposeForms screens for supplier payments, transfers,
                // purchase orders, expenses and suppliers, in that order.
                ComposeForms.SupplierPaymentsSummary(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 7:
                ComposeForms.TransferListScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 8:
                ComposeForms.PurchaseOrdersScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 9:
                ComposeForms.ExpensesScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 10:
                ComposeForms.supplierListScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 11:
                // Kinds 11 to 14 draw host settings, sales content, report content and offline
                // actions from InventoryReportKt.
                InventoryReportKt.HostSettingsPanel(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 12:
                InventoryReportKt.SalesContent(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 13:
                InventoryReportKt.ReportContent(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 14:
                InventoryReportKt.OfflineActionsSection(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 15:
                // Kind 15 is the single branch that draws from OnboardingContent.
                OnboardingContent.OnboardingScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 16:
                // Kinds 16 to 19 draw the units, categories, customers and products management
                // screens, in that order.
                ManagementScreensKt.UnitsScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 17:
                ManagementScreensKt.CategoriesScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 18:
                ManagementScreensKt.CustomersScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 19:
                ManagementScreensKt.ProductsScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 20:
                // Kinds 20 to 22 draw held transactions, the cart summary and the product browser.
                CheckoutScreens.HeldTransactions(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 21:
                CheckoutScreens.CartSummary(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 22:
                CheckoutScreens.ProductBrowser(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 23:
                // Kinds 23, 24 and 25 all call ProductListScreen with the same arguments, so those
                // three kinds give identical output.
                ProductScreens.ProductListScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 24:
                ProductScreens.ProductListScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 25:
                ProductScreens.ProductListScreen(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 26:
                // Kinds 26 to 28 draw the main content, container and toast; kind 29 and every
                // value outside 0 to 29, negatives included, land on ItemPager.
                DashboardScreens.MainContent(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 27:
                DashboardScreens.Container(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 28:
                DashboardScreens.Toast(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            default:
                DashboardScreens.ItemPager(this.state, this.viewModel, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
        }
    }
}
