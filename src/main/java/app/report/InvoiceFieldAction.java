/*
 * Binds a UiState to one of nine screen-section composables so that it can be passed around as a
 * Compose content lambda. invoke casts its first argument to the Composer. It then calls the
 * function chosen by kind with the stored state, that composer and the stored changed value with
 * its lowest bit set, run through t0.d_2.V.
 */
package app.report;

import app.dashboard.DashboardScreenKt;
import app.dashboard.DashboardScreens;
import app.dashboard.TextFieldHelper;
import app.state.UiState;

public final class InvoiceFieldAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final UiState state;
    public final int changed;

    /**
     * Arguments arrive as state, changed, kind; both ints share a type, so a swap compiles but
     * draws the wrong section.
     */
    public InvoiceFieldAction(UiState uiState, int changed, int kind) {
        this.kind = kind;
        this.state = uiState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Kind 0 draws the field content; kinds 1 to 6 draw the weekly chart, low-stock alert,
        // recent activity, stats, scanner preview and greeting; kind 7 draws the stock report;
        // every other kind draws AnimatedBanner.
        switch (this.kind) {
            case 0:
                TextFieldHelper.FieldContent(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 1:
                DashboardScreenKt.weeklySalesChart(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 2:
                DashboardScreenKt.lowStockAlert(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 3:
                DashboardScreenKt.recentActivity(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 4:
                DashboardScreenKt.statsSection(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 5:
                DashboardScreenKt.scannerPreview(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 6:
                DashboardScreenKt.greeting(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 7:
                InventoryReportKt.stockReportScreen(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            default:
                DashboardScreens.AnimatedBanner(this.state, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
        }
    }
}
