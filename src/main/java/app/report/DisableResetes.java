/*
 * Writes a fixed value into one captured mutable state, with the variant choosing the value.
 * Variants 0, 5, 7 and 8 write false. Variant 1, and any value outside 0 to 8, writes true.
 * Variants 2, 3, 4 and 6 write null. Variants 5 and 6 read a static field of ProductScreens before
 * writing.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import androidx.compose.runtime.MutableState;

public final class DisableResetes implements Function0 {
    public final MutableState state;
    /**
     * Any value without a case, including negatives, falls to the default branch.
     */
    public final int variant;

    public DisableResetes(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 2:
                // Cases 2, 3 and 4 have the same body: each stores null rather than a Boolean.
                mutableState.setValue((Object) null);
                break;
            case 3:
                mutableState.setValue((Object) null);
                break;
            case 4:
                mutableState.setValue((Object) null);
                break;
            case 5:
                // ensures ProductScreens is initialized
                LinkedHashMap linkedHashMap = ProductScreens.itemTypes;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 6:
                // ensures ProductScreens is initialized
                LinkedHashMap linkedHashMap2 = ProductScreens.itemTypes;
                mutableState.setValue((Object) null);
                break;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                // Example: a variant of 9 or -1 reaches here and stores true, the same as variant
                // 1.
                mutableState.setValue(Boolean.TRUE);
                break;
        }
        return unit;
    }
}
