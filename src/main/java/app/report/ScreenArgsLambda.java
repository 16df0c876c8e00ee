/*
 * Captures every argument of one showSalesList call and repeats that call with the Composer it is
 * given. Arguments are forwarded in constructor order, with the Composer inserted after the last
 * callback. changedFlags gets its low bit set before updateChangedFlags, while defaultFlags goes
 * to updateChangedFlags as captured.
 */
package app.report;

import app.state.UiState;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import java.util.List;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ScreenArgsLambda implements Function2 {
    public final Function1 onConfirm;
    public final Function1 onSelect;
    /**
     * Changed-flags word from the original call. Its low bit is forced on when the call is
     * replayed.
     */
    public final int changedFlags;
    public final boolean enabled;
    public final Function0 extraAction;
    public final int flags;
    public final int iconRes;
    public final List items;
    public final boolean loading;
    public final Function1 onDismiss;
    public final Function1 onExtra;
    public final Function0 onPrimary_unused_guard = null;
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final String primaryLabel;
    public final Function0 primaryAction;
    /**
     * Second flags word. It is replayed without the low-bit change.
     */
    public final int defaultFlags;
    public final String secondaryLabel;
    public final int level;
    public final Function0 secondaryAction;
    public final int titleRes;
    public final UiState uiState;

    /**
     * Takes twenty-one arguments in the same order showSalesList receives them, minus the
     * Composer. The last two are the changed and default flag words.
     */
    public ScreenArgsLambda(List list, int i, int i2, int i3, UiState uiState2, int i4, Function1 valueAction, String str, Function1 valueAction2, String str2, boolean z, Function1 valueAction3, Function0 action, Function0 action2, boolean z2, Function0 action3, Function1 valueAction4, Function1 valueAction5, Function1 valueAction6, int i5, int i6) {
        this.items = list;
        this.titleRes = i;
        this.iconRes = i2;
        this.flags = i3;
        this.uiState = uiState2;
        this.level = i4;
        this.onPrimary = valueAction;
        this.primaryLabel = str;
        this.onSecondary = valueAction2;
        this.secondaryLabel = str2;
        this.enabled = z;
        this.onExtra = valueAction3;
        this.primaryAction = action;
        this.secondaryAction = action2;
        this.loading = z2;
        this.extraAction = action3;
        this.onDismiss = valueAction4;
        this.onConfirm = valueAction5;
        this.onSelect = valueAction6;
        this.changedFlags = i5;
        this.defaultFlags = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: changedFlags 8 becomes 9 before updateChangedFlags, while a defaultFlags of 8
        // is handed to updateChangedFlags as 8.
        InventoryReportKt.showSalesList(this.items, this.titleRes, this.iconRes, this.flags, this.uiState, this.level, this.onPrimary, this.primaryLabel, this.onSecondary, this.secondaryLabel, this.enabled, this.onExtra, this.primaryAction, this.secondaryAction, this.loading, this.extraAction, this.onDismiss, this.onConfirm, this.onSelect, composer, ComposeUpdater.updateChangedFlags(this.changedFlags | 1), ComposeUpdater.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
