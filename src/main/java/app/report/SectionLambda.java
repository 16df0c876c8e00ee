/*
 * Defers a dashboard section call with a captured `UiState` and `DashboardViewModel`. `invoke`
 * sends variants 0 and 1 to `DashboardScreens.StatusSection` and every other variant to
 * `DashboardScreens.AnimatedPanels`. The flag argument is built from `changed1`.
 */
package app.report;

import app.dashboard.DashboardScreens;
import app.state.DashboardViewModel;
import app.state.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int variant;
    public final UiState content;
    public final DashboardViewModel scope;
    public final int changed1;

    /**
     * `i` is the flag source and `i2` the variant. `(ui, vm, 0, 2)` draws `AnimatedPanels`, and
     * any value other than 0 or 1 does the same.
     */
    public SectionLambda(UiState uiState, DashboardViewModel vm, int i, int i2) {
        this.variant = i2;
        this.content = uiState;
        this.scope = vm;
        this.changed1 = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed value is unboxed in each branch only to confirm it is an Integer;
        // it does not affect the call.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // Bit 1 is always forced on before `t0.d_2.V`; e.g. a stored 0 is passed as 1.
                int updateChangedFlags = t0.d_2.V(this.changed1 | 1);
                DashboardScreens.StatusSection(this.content, this.scope, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = t0.d_2.V(this.changed1 | 1);
                DashboardScreens.StatusSection(this.content, this.scope, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags3 = t0.d_2.V(this.changed1 | 1);
                DashboardScreens.AnimatedPanels(this.content, this.scope, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
