/*
 * Wraps one of four text-taking composables as a two-argument Compose content lambda. invoke casts
 * its first argument to the Composer and calls the function picked by kind with the stored text,
 * that composer and changed with its lowest bit set, run through t0.d_2.V.
 */
package app.report;

import app.dashboard.DashboardScreens;
import app.dashboard.ManagementScreensKt;

public final class ColumnHeaderAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final int changed;

    /**
     * Arguments arrive as changed, kind, text; both ints share a type, so swapping them compiles
     * but picks the wrong target.
     */
    public ColumnHeaderAction(int changed, int kind, String text) {
        this.kind = kind;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Kinds 0, 1 and 2 draw the payment badge, heading and stock label; every other kind,
        // negatives included, draws SectionTitle. For changed 6, the value given to t0.d_2.V is 7.
        switch (this.kind) {
            case 0:
                InventoryReportKt.showPaymentStatusBadge(this.text, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 1:
                ManagementScreensKt.HeadingText(this.text, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            case 2:
                ProductScreens.StockStatusLabel(this.text, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            default:
                DashboardScreens.SectionTitle(this.text, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
        }
    }
}
