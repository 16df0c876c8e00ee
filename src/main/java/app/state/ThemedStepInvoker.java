/*
 * Composable callback that draws one dashboard part for the owning view model: variant 0 draws the
 * home banner, and any other variant draws the quick actions.
 */
package app.state;

import app.dashboard.DashboardScreenKt;

import app.dashboard.HomeBannerKt;

import kotlin.jvm.functions.Function2;

import O4.F_2;

import t0.d_2;

import androidx.compose.runtime.Composer;

public final class ThemedStepInvoker implements Function2 {
    public final int variant;
    /**
     * Passed on as flags with bit 0 forced on, e.g. 6 becomes 7 before d_2.V.
     */
    public final int index;
    public final DashboardViewModel owner;

    public ThemedStepInvoker(DashboardViewModel appViewModel, int index, int variant) {
        this.variant = variant;
        this.owner = appViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                // The second argument is only cast, which throws if it is not a Number; its value
                // is ignored in favour of the stored index.
                HomeBannerKt.homeBanner(this.owner, composer, d_2.V(this.index | 1));
                return F_2.a;
            default:
                ((Number) obj2).intValue();
                DashboardScreenKt.quickActions(this.owner, composer, d_2.V(this.index | 1));
                return F_2.a;
        }
    }
}
