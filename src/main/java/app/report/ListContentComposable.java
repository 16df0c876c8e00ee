/*
 * Composable callback that renders a summary of a captured UiState and an item list through one of
 * two InventoryReportKt functions.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import app.state.UiState;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;
import java.util.ArrayList;

public final class ListContentComposable implements Function2 {
    public final int $r8$classId;
    public final ArrayList $items;
    public final UiState $state;
    public final int $tag$sinkInitializedKey;

    /**
     * The third argument is the flags source and the fourth picks the renderer.
     */
    public ListContentComposable(UiState uiState, ArrayList arrayList, int i, int i2) {
        this.$r8$classId = i2;
        this.$state = uiState;
        this.$items = arrayList;
        this.$tag$sinkInitializedKey = i;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$sinkInitializedKey | 1);
        // 0 selects renderCashierSummary, and any other value, such as 1, selects
        // renderBranchSummary. Both receive the same state, list and flags.
        if (this.$r8$classId != 0) {
            InventoryReportKt.renderBranchSummary(this.$state, this.$items, composer, changedFlags);
        } else {
            InventoryReportKt.renderCashierSummary(this.$state, this.$items, composer, changedFlags);
        }
        return Unit.INSTANCE;
    }
}
