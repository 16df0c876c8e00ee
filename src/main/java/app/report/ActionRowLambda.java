/*
 * Holds the arguments for one of two dialog calls so the dialog can be redrawn later with the same
 * inputs. `invoke` takes a composer and an unused changed value. It calls
 * `ComposeForms.PaymentTransferDialog` when `variant` is 0 and `ComposeForms.showReceiptDialog`
 * for any other variant, always passing the captured `content`, `onClick` and `modifier`.
 */
package app.report;

import app.dashboard.ComposeForms;
import app.state.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
    public final int variant;
    public final UiState content;
    public final Function0 onClick;
    public final kotlin.jvm.functions.Function6 modifier;
    public final int changed1;

    /**
     * The fourth argument `i` is stored as `changed1` and is the flag source. The last argument
     * `i2` picks the dialog, so `new ActionRowLambda(s, a, m, 5, 1)` draws the receipt dialog.
     */
    public ActionRowLambda(UiState uiState, Function0 action, kotlin.jvm.functions.Function6 modifier, int i, int i2) {
        this.variant = i2;
        this.content = uiState;
        this.onClick = action;
        this.modifier = modifier;
        this.changed1 = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // The incoming changed value is unboxed but ignored; the flags always come from
                // the captured `changed1` with its lowest bit set, e.g. 4 becomes 5 before passing
                // through `t0.d_2.V`.
                int updateChangedFlags = t0.d_2.V(this.changed1 | 1);
                ComposeForms.PaymentTransferDialog(this.content, this.onClick, this.modifier, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = t0.d_2.V(this.changed1 | 1);
                ComposeForms.showReceiptDialog(this.content, this.onClick, this.modifier, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
