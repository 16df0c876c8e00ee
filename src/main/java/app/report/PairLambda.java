/*
 * Defers a checkout form until composition. It passes the same UiState, DashboardViewModel and
 * Function0 to PaymentEntrySheet for selector 0, to supplierPicker for 1 and to
 * CreateCustomerSection for any other value. The stored flags go out as changed | 1 through
 * t0.d_2.V, and the Integer passed to invoke is only cast.
 */
package app.report;

import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import app.state.DashboardViewModel;
import app.state.UiState;

public final class PairLambda implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final UiState uiState;
    public final DashboardViewModel viewModel;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;
    /**
     * The changed flags come before the selector. For example, new PairLambda(state, vm, f, 0, 1)
     * draws supplierPicker with flags 0 | 1.
     */
    public PairLambda(UiState uiState, DashboardViewModel dashboardState, kotlin.jvm.functions.Function0 onClick, int n, int n2) {
        this.selector = n2;
        this.uiState = uiState;
        this.viewModel = dashboardState;
        this.action = onClick;
        this.changed = n;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int n = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch (n) {
            case 0: {
                int updated = t0.d_2.V(this.changed | 1);
                ComposeForms.PaymentEntrySheet(this.uiState, this.viewModel, this.action, composer, updated);
                return O4.F_2.a;
            }
            case 1: {
                int updated = t0.d_2.V(this.changed | 1);
                ComposeForms.supplierPicker(this.uiState, this.viewModel, this.action, composer, updated);
                return O4.F_2.a;
            }
        }
        // Reached for selector 2 and for every value other than 0 and 1.
        int updated = t0.d_2.V(this.changed | 1);
        CheckoutScreens.CreateCustomerSection(this.uiState, this.viewModel, this.action, composer, updated);
        return O4.F_2.a;
    }
}
