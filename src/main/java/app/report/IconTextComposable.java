/*
 * Composable callback that draws a title and value pair with a modifier, forwarding to one of two
 * label widgets.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;
import app.dashboard.DashboardScreenKt;

/**
 * classId 0 draws metricLabel, and any other value draws SummaryStat. Both receive title,
 * value and modifier in that order.
 */
public final class IconTextComposable implements Function2 {
    public final int $r8$classId;
    public final Modifier $modifier;
    public final int $tag$sinkInitializedKey;
    public final String $title;
    public final String $value;

    /**
     * Watch the order: the fourth argument i feeds the flags and the fifth argument i2 picks the
     * widget. Swapping them changes both which widget draws and the flags it receives.
     */
    public IconTextComposable(String str, String str2, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$value = str2;
        this.$modifier = modifier;
        this.$tag$sinkInitializedKey = i;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Computed once, before the branch, so both widgets get the same value. For example, a
        // stored 8 yields updateChangedFlags(9).
        int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$sinkInitializedKey | 1);
        if (this.$r8$classId != 0) {
            // SummaryStat takes an extra trailing int, which is passed here as 0.
            app.common.SummaryStatKt.SummaryStat(this.$title, this.$value, this.$modifier, composer, changedFlags, 0);
        } else {
            DashboardScreenKt.metricLabel(this.$title, this.$value, this.$modifier, composer, changedFlags);
        }
        return Unit.INSTANCE;
    }
}
