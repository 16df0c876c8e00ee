/*
 * Defers a call to `ManagementScreensKt.SaveButton` with a captured enabled flag and click
 * handler. The flag argument is built from `changed1` with its lowest bit set.
 */
package app.report;

import app.dashboard.ManagementScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed1;

    /**
     * The int sits between the boolean and the callback here, while `SaveButton` takes the
     * boolean, then the callback.
     */
    public FlagLambda(boolean value, int i, Function0 onClick) {
        this.enabled = value;
        this.onClick = onClick;
        this.changed1 = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int updateChangedFlags = t0.d_2.V(this.changed1 | 1);
        ManagementScreensKt.SaveButton(this.enabled, this.onClick, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
