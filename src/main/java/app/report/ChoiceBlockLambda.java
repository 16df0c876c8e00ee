/*
 * Captures a product and two `Function1` handlers so a product composable can be redrawn with the
 * same inputs. `invoke` calls `ManagementScreensKt.ProductCard` when `variant` is 0 and
 * `ManagementScreensKt.ProductRow` otherwise. Both receive `state`, `onSelect` and `onCancel` in
 * that order, plus flags built from `changed1`.
 */
package app.report;

import app.cache.query.ProductEntity;
import app.dashboard.ManagementScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChoiceBlockLambda implements Function2 {
    public final int variant;
    public final ProductEntity state;
    public final Function1 onSelect;
    public final Function1 onCancel;
    public final int changed1;

    /**
     * Argument order differs from field order. `i` is the stored flag value and `i2` is the
     * variant, so passing (p, s, c, 0, 1) draws `ProductRow`.
     */
    public ChoiceBlockLambda(ProductEntity productEntity, Function1 onSelect, Function1 onCancel, int i, int i2) {
        this.variant = i2;
        this.state = productEntity;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.changed1 = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed value handed to `invoke` only has to be an Integer; the flag
                // argument is always `changed1 | 1` run through `t0.d_2.V`, so the lowest bit is
                // set even when `changed1` is 0.
                int updateChangedFlags = t0.d_2.V(this.changed1 | 1);
                ManagementScreensKt.ProductCard(this.state, (Function1) this.onSelect, (Function1) this.onCancel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = t0.d_2.V(this.changed1 | 1);
                ManagementScreensKt.ProductRow(this.state, (Function1) this.onSelect, (Function1) this.onCancel, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
