/*
 * Bundles a receipt, a UiState and three one-argument callbacks so that a receipt view can be
 * passed as a Compose content lambda. invoke casts its first argument to the Composer. It forwards
 * all five stored values in constructor order, plus the stored changed value with its lowest bit
 * set, run through t0.d_2.V.
 */
package app.report;

import app.cache.query.ReceiptEntity;
import app.state.UiState;

public final class ReportSectionAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ReceiptEntity receipt;
    public final UiState state;
    public final kotlin.jvm.functions.Function1 firstCallback;
    public final kotlin.jvm.functions.Function1 secondCallback;
    public final kotlin.jvm.functions.Function1 thirdCallback;
    public final int changed;

    /**
     * Changed comes before kind and both are int, so callers must keep that order; a swap compiles
     * without complaint.
     */
    public ReportSectionAction(ReceiptEntity receiptEntity, UiState uiState, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function1 thirdCallback, int changed, int kind) {
        this.kind = kind;
        this.receipt = receiptEntity;
        this.state = uiState;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 draws showSalesReport; any other kind draws showReceiptDetails with identical
        // arguments, so the kind changes only the target and never what it receives.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                InventoryReportKt.showSalesReport(this.receipt, this.state, this.firstCallback, this.secondCallback, this.thirdCallback, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                InventoryReportKt.showReceiptDetails(this.receipt, this.state, this.firstCallback, this.secondCallback, this.thirdCallback, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
        }
    }
}
