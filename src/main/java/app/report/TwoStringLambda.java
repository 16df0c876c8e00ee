/*
 * Defers a confirmation dialog call with a title, a message and two `Function0` handlers. `invoke`
 * calls `ComposeForms.ConfirmDialog` when `variant` is 0 and `ManagementScreensKt.ConfirmDialog`
 * otherwise, with identical arguments and flags built from `changed1`.
 */
package app.report;

import app.dashboard.ComposeForms;
import app.dashboard.ManagementScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoStringLambda implements Function2 {
    public final int variant;
    public final String first;
    public final String second;
    public final Function0 onA;
    public final Function0 onB;
    public final int changed1;

    /**
     * `i` is the flag source and `i2` picks which `ConfirmDialog` is used. `onA` is passed third
     * and `onB` fourth in both calls.
     */
    public TwoStringLambda(String title, String message, Function0 onA, Function0 onB, int i, int i2) {
        this.variant = i2;
        this.first = title;
        this.second = message;
        this.onA = onA;
        this.onB = onB;
        this.changed1 = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches ignore the incoming changed value and set bit 1 of `changed1`, e.g. 0
        // becomes 1, before `t0.d_2.V`.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags = t0.d_2.V(this.changed1 | 1);
                ComposeForms.ConfirmDialog(this.first, this.second, (Function0) this.onA, (Function0) this.onB, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = t0.d_2.V(this.changed1 | 1);
                ManagementScreensKt.ConfirmDialog(this.first, this.second, (Function0) this.onA, (Function0) this.onB, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
