/*
 * Composable callback that draws one InventoryReportKt.FourSlotRow from values captured at
 * construction. Those values are four text and Function1 pairs, a click action and a delete
 * action. Each invoke passes the same captured values, so anything that differs between calls
 * comes only from the Composer and the computed flags.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;

public final class FourSlotComposable implements Function2 {
    public final String $firstText;
    public final Function1 $firstAction;
    public final String $secondText;
    public final Function1 $secondAction;
    public final String $thirdText;
    public final Function1 $thirdAction;
    public final String $fourthText;
    public final Function1 $fourthAction;
    public final Function0 $onClick;
    public final Function0 $onDelete;
    public final int $tag$settlement;

    /**
     * Arguments arrive as text and action pairs in the same order FourSlotRow takes them. The
     * trailing int is kept as the flags source.
     */
    public FourSlotComposable(String str, Function1 valueAction, String str2, Function1 valueAction2, String str3, Function1 valueAction3, String str4, Function1 valueAction4, Function0 action, Function0 action2, int i) {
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
        // The flags value is the stored int with bit 1 set (0 becomes 1) and then passed through
        // updateChangedFlags.
        InventoryReportKt.FourSlotRow(this.$firstText, this.$firstAction, this.$secondText, this.$secondAction, this.$thirdText, this.$thirdAction, this.$fourthText, this.$fourthAction, this.$onClick, this.$onDelete, composer, ComposeUpdater.updateChangedFlags(this.$tag$settlement | 1));
        return Unit.INSTANCE;
    }
}
