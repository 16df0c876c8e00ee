/*
 * Adapts one of six list-row or row-action composables into a Compose content lambda. The fields
 * are loosely typed slots: invoke casts state, first, second and handler to the types the chosen
 * kind's target expects. Each kind therefore works only with the argument types its constructor
 * call supplied. The first constructor takes any kind together with a UiState; the second fixes
 * kind 1 and fills the slots with strings and a Function0.
 */
package app.report;

import app.cache.query.FinanceRecordEntity;
import app.cache.query.ProductEntity;
import app.cache.query.ReceiptEntity;
import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import app.dashboard.TextFieldHelper;
import app.state.DashboardViewModel;
import app.state.UiState;

public final class ListItemAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a UiState for every kind except 1, where it holds the third string given to the
     * five-argument constructor.
     */
    public final Object state;
    public final Object first;
    public final Object second;
    /**
     * Typed as kotlin.Function so it can carry the B0.f_2 of kind 0, the Function4 of kind 2 or
     * the Function0 of the other kinds.
     */
    public final kotlin.Function handler;
    public final int changed;

    public ListItemAction(UiState uiState, Object first, Object second, kotlin.Function handler, int changed, int kind) {
        this.kind = kind;
        this.state = uiState;
        this.first = first;
        this.second = second;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Fixes kind 1 and puts the third string in state; the kind 1 branch reads it back from there
     * as the third TextActionRow argument.
     */
    public ListItemAction(String first, String second, String third, kotlin.jvm.functions.Function0 action, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.state = third;
        this.handler = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts the first argument to the Composer and passes changed with its lowest
        // bit set through t0.d_2.V; a slot holding the wrong non-null type makes its cast throw
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                TextFieldHelper.TitledContent((UiState) this.state, (String) this.first, (String) this.second, (B0.f_2) this.handler, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Needs state to hold a String, which the five-argument constructor ensures; kind
                // 1 built through the first constructor would fail this cast on its UiState.
                TextFieldHelper.TextActionRow((String) this.first, (String) this.second, (String) this.state, (kotlin.jvm.functions.Function0) this.handler, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Kind 2 expects a FinanceRecordEntity in first, a Function0 in second and a Function4
                // handler.
                ComposeForms.FinanceRecordItem((UiState) this.state, (FinanceRecordEntity) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function4) this.handler, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Kind 3 expects a ReceiptEntity in first and Function0 callbacks in both second
                // and handler.
                InventoryReportKt.ReceiptItem((UiState) this.state, (ReceiptEntity) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.handler, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Kind 4 expects the DashboardViewModel in first and Function0 callbacks in second
                // and handler.
                CheckoutScreens.CheckoutActions((UiState) this.state, (DashboardViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.handler, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Kind 5 and any other kind expect the view model in first, a ProductEntity in
                // second and a Function0 handler.
                ProductScreens.ProductItem((UiState) this.state, (DashboardViewModel) this.first, (ProductEntity) this.second, (kotlin.jvm.functions.Function0) this.handler, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            }
        }
    }
}
