/*
 * Repeats one SalesBarChart call with its captured title, items, options and enabled flag. It also
 * passes the given Composer, the flags with their low bit set, and extraFlags unchanged.
 */
package app.report;

import core.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class TitledListLambda implements Function2 {
    public final int extraFlags;
    public final boolean enabled;
    public final int flags;
    public final List items;
    public final List options;
    public final String title;

    /**
     * The fifth argument becomes flags and the sixth becomes extraFlags. Only the former is
     * changed when the call is replayed.
     */
    public TitledListLambda(String str, List list, List list2, boolean z, int i, int i2) {
        this.title = str;
        this.items = list;
        this.options = list2;
        this.enabled = z;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // extraFlags goes straight to SalesBarChart without updateChangedFlags, unlike flags.
        InventoryReportKt.SalesBarChart(this.title, this.items, this.options, this.enabled, composer, ComposeUpdater.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
