/*
 * Wraps one of two argument-less composables as a Compose content lambda, choosing Placeholder for
 * kind 0 and emptyState for any other kind.
 */
package app.report;

import app.dashboard.DashboardScreenKt;
import app.dashboard.TextFieldHelper;

public final class IntStateAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int changed;

    public IntStateAction(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                // Unlike the other wrappers here, both targets take the processed changed value
                // before the composer; for changed 6, the value given to t0.d_2.V is 7.
                TextFieldHelper.Placeholder(t0.d_2.V(this.changed | 1), composer);
                return O4.F_2.a;
            default:
                DashboardScreenKt.emptyState(t0.d_2.V(this.changed | 1), composer);
                return O4.F_2.a;
        }
    }
}
