/*
 * Captures a customer, an int, a double and three `Function1` handlers so a customer composable
 * can be redrawn with the same inputs. `invoke` calls `ManagementScreensKt.CustomerStats` when
 * `variant` is 0 and `ManagementScreensKt.CustomerCard` otherwise, passing identical arguments in
 * the same order.
 */
package app.report;

import app.cache.query.CustomerEntity;
import app.dashboard.ManagementScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldGroupLambda implements Function2 {
    public final int variant;
    public final CustomerEntity state;
    public final int changed1;
    /**
     * Despite their names, `changed1` and `changed2` are data arguments passed as the int and
     * double parameters. Only `changed3` feeds the flag argument.
     */
    public final double changed2;
    public final Function1 onChange;
    public final Function1 onFocus;
    public final Function1 onDone;
    public final int changed3;

    /**
     * Parameter order: `i` and `d` are the data values, `i2` is the flag source and `i3` the
     * variant. So `(c, 2, 10.5, a, b, e, 0, 1)` draws `CustomerCard` with 2 and 10.5.
     */
    public FieldGroupLambda(CustomerEntity customerEntity, int i, double d, Function1 onChange, Function1 onFocus, Function1 onDone, int i2, int i3) {
        this.variant = i3;
        this.state = customerEntity;
        this.changed1 = i;
        this.changed2 = d;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onDone = onDone;
        this.changed3 = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // The flags are `changed3 | 1` through `t0.d_2.V`; e.g. 8 becomes 9 before the
                // call.
                int updateChangedFlags = t0.d_2.V(this.changed3 | 1);
                ManagementScreensKt.CustomerStats(this.state, this.changed1, this.changed2, (Function1) this.onChange, (Function1) this.onFocus, (Function1) this.onDone, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = t0.d_2.V(this.changed3 | 1);
                ManagementScreensKt.CustomerCard(this.state, this.changed1, this.changed2, (Function1) this.onChange, (Function1) this.onFocus, (Function1) this.onDone, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
