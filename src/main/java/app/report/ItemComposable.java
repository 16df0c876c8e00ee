/*
 * Composable callback that draws one DashboardWidget together with its DashboardViewModel through
 * DashboardScreenKt.drawSectionItem.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import app.state.DashboardWidget;
import app.state.DashboardViewModel;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;
import app.dashboard.DashboardScreenKt;

public final class ItemComposable implements Function2 {
    public final DashboardViewModel $viewModel;
    public final int $tag$sinkInitializedKey;
    public final DashboardWidget $item;
    public final int $r8$classId;

    /**
     * The third argument is the flags source and the fourth is $r8$classId.
     */
    public ItemComposable(DashboardWidget sectionItem, DashboardViewModel dashboardViewModel, int i, int i2) {
        this.$r8$classId = i2;
        this.$item = sectionItem;
        this.$viewModel = dashboardViewModel;
        this.$tag$sinkInitializedKey = i;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$sinkInitializedKey | 1);
        // Both branches make the identical call, so $r8$classId does not affect output. A value of
        // 0 or 1 draws the same item with the same flags.
        if (this.$r8$classId != 0) {
            DashboardScreenKt.drawSectionItem(this.$item, this.$viewModel, composer, changedFlags);
        } else {
            DashboardScreenKt.drawSectionItem(this.$item, this.$viewModel, composer, changedFlags);
        }
        return Unit.INSTANCE;
    }
}
