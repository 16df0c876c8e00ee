package app.report;

import callback.ComposableLambda;
import callback.Action;
import callback.ValueAction;
import core.Unit;
import runtime.Composer;
import runtime.ComposeUpdater;

/**
 * Four text/action pairs plus click and delete actions are forwarded to FourSlotRow in pair order.
 * Swapping two pairs compiles but pairs text with the wrong handler.
 */
public final class FourSlotComposable implements ComposableLambda {
    public final String $firstText;
    public final ValueAction $firstAction;
    public final String $secondText;
    public final ValueAction $secondAction;
    public final String $thirdText;
    public final ValueAction $thirdAction;
    public final String $fourthText;
    public final ValueAction $fourthAction;
    public final Action $onClick;
    public final Action $onDelete;
    public final int $tag$settlement;

    public FourSlotComposable(String str, ValueAction valueAction, String str2, ValueAction valueAction2, String str3, ValueAction valueAction3, String str4, ValueAction valueAction4, Action action, Action action2, int i) {
        this.$firstText = str;
        this.$firstAction = valueAction;
        this.$secondText = str2;
        this.$secondAction = valueAction2;
        this.$thirdText = str3;
        this.$thirdAction = valueAction3;
        this.$fourthText = str4;
        this.$fourthAction = valueAction4;
        this.$onClick = action;
        this.$onDelete = action2;
        this.$tag$settlement = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $tag$settlement feeds the changed flags, with bit 0 set.
        InventoryReportKt.FourSlotRow(this.$firstText, this.$firstAction, this.$secondText, this.$secondAction, this.$thirdText, this.$thirdAction, this.$fourthText, this.$fourthAction, this.$onClick, this.$onDelete, composer, ComposeUpdater.updateChangedFlags(this.$tag$settlement | 1));
        return Unit.INSTANCE;
    }
}
