/*
 * Passes a stored string to a one-argument callback and then sets a shared state holder to false,
 * with an integer variant choosing the branch. Every branch does those same two steps in that
 * order. Variant 2 and the default branch also read a static field of InventoryReportKt or
 * ProductScreens between the callback and the state write.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.compose.runtime.MutableState;

public final class ClearFilter implements Function0 {
    public final Function1 callback;
    public final String text;
    public final MutableState state;
    /**
     * Selects the branch in invoke. Values 0, 1 and 3 run identical code, and any value other than
     * 0 to 3 takes the default branch.
     */
    public final int variant;

    public ClearFilter(Function1 valueAction, String str, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = valueAction;
        this.text = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Returned as the Function0 result, so Kotlin callers see a Unit-returning lambda.
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        String str = this.text;
        Function1 valueAction = this.callback;
        switch (this.variant) {
            case 0:
                // The callback runs before the state is set to false, so anything it triggers
                // still sees the state's earlier value.
                valueAction.invoke(str);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                valueAction.invoke(str);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 2:
                valueAction.invoke(str);
                // ensures InventoryReportKt is initialized
                List list = InventoryReportKt.reportDefinitions;
                // The write comes after the static read above, so InventoryReportKt is ready
                // before the state changes.
                mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
                valueAction.invoke(str);
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                valueAction.invoke(str);
                // ensures ProductScreens is initialized
                LinkedHashMap linkedHashMap = ProductScreens.itemTypes;
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
