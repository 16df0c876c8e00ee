/*
 * Composable callback that passes a captured title and start and end longs to
 * DashboardScreenKt.badge, using the Composer it receives as its first argument.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;
import app.dashboard.DashboardScreenKt;

public final class DateRangeComposable implements Function2 {
    public final long $endDate;
    public final long $startDate;
    public final int $tag$sinkInitializedKey;
    public final String $title;

    public DateRangeComposable(String str, long j, long j2, int i) {
        this.$title = str;
        this.$startDate = j;
        this.$endDate = j2;
        this.$tag$sinkInitializedKey = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored int has its lowest bit forced on before updateChangedFlags, so 4 becomes 5
        // and 5 stays 5.
        DashboardScreenKt.badge(this.$title, this.$startDate, this.$endDate, composer, ComposeUpdater.updateChangedFlags(this.$tag$sinkInitializedKey | 1));
        return Unit.INSTANCE;
    }
}
