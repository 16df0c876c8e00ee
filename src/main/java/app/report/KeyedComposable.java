/*
 * Composable callback that serves three different widgets through one set of untyped fields. Each
 * constructor fixes $r8$classId and decides which type each Object field holds. invoke then casts
 * the fields back according to that id before calling statTile, showItemById or showMetricCard.
 * Any new constructor has to keep the id and the field types paired, or the casts in invoke fail.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;
import app.dashboard.DashboardScreenKt;
import app.dashboard.ComposeForms;
import java.util.List;

public final class KeyedComposable implements Function2 {
    public final int $r8$classId;
    public final Object $onClick;
    public final Object $subtitle;
    public final long $tag$timeoutMillis;
    public final int $tag$sinkInitializedKey;
    public final String $title;

    /**
     * Fixes $r8$classId to 1. Here $subtitle holds the List and $onClick holds the Function1 that
     * ComposeForms.showItemById uses.
     */
    public KeyedComposable(String str, long j, List list, Function1 valueAction, int i) {
        this.$r8$classId = 1;
        this.$title = str;
        this.$subtitle = list;
        this.$tag$timeoutMillis = j;
        this.$onClick = valueAction;
        this.$tag$sinkInitializedKey = i;
    }

    /**
     * Fixes $r8$classId to 2. Here $subtitle is a String, and $onClick carries a Modifier for
     * InventoryReportKt.showMetricCard despite its name.
     */
    public KeyedComposable(String str, String str2, long j, Modifier modifier, int i) {
        this.$r8$classId = 2;
        this.$title = str;
        this.$subtitle = str2;
        this.$tag$timeoutMillis = j;
        this.$onClick = modifier;
        this.$tag$sinkInitializedKey = i;
    }

    /**
     * Fixes $r8$classId to 0. Here $onClick carries the ImageVector for
     * DashboardScreenKt.statTile.
     */
    public KeyedComposable(String str, String str2, ImageVector iconPainter, long j, int i) {
        this.$r8$classId = 0;
        this.$title = str;
        this.$subtitle = str2;
        this.$onClick = iconPainter;
        this.$tag$timeoutMillis = j;
        this.$tag$sinkInitializedKey = i;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The flags source has its lowest bit set first, so 2 is passed as updateChangedFlags(3).
        int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$sinkInitializedKey | 1);
        int i = this.$r8$classId;
        long j = this.$tag$timeoutMillis;
        Object obj3 = this.$onClick;
        String str = this.$title;
        Object obj5 = this.$subtitle;
        // The casts rely on the constructor pairing. Since the only ids any constructor sets are
        // 0, 1 and 2, the default branch is reached only with 2.
        switch (i) {
            case 0:
                DashboardScreenKt.statTile(str, (String) obj5, (ImageVector) obj3, j, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                ComposeForms.showItemById(str, j, (List) obj5, (Function1) obj3, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                InventoryReportKt.showMetricCard(str, (String) obj5, j, (Modifier) obj3, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
