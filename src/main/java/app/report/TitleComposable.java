/*
 * Composable callback that draws a title and value pair with one of three row widgets.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;

public final class TitleComposable implements Function2 {
    public final int $r8$classId;
    public final String $title;
    public final String $value;
    public final int $tag$sinkInitializedKey;

    /**
     * The first int is the flags source and the second selects the widget. The two strings follow.
     */
    public TitleComposable(int i, int i2, String str, String str2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$value = str2;
        this.$tag$sinkInitializedKey = i;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The lowest bit is forced on first, so a stored 0 becomes updateChangedFlags(1).
        int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$sinkInitializedKey | 1);
        int i = this.$r8$classId;
        String str = this.$value;
        // 0 selects DetailRow, 1 selects showLabels, and any other value selects
        // ProductScreens.InfoRow. All three receive title, value, Composer and flags in the same
        // order.
        switch (i) {
            case 0:
                InventoryReportKt.DetailRow(this.$title, str, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                InventoryReportKt.showLabels(this.$title, str, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                ProductScreens.InfoRow(this.$title, str, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
