/*
 * Callback that reads five text MutableStates when invoked, parses the second into a double, and
 * forwards all of them plus a boolean to a six-argument callback.
 */
package app.report;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import parsing.DoubleParser;
import core.Unit;
import androidx.compose.runtime.MutableState;

public final class SubmitFormAction implements Function0 {
    public final Function6 $onRecord;
    public final boolean $state$delegate$bool;
    public final MutableState $tag1;
    public final MutableState $tag2;
    public final MutableState $tag3;
    public final MutableState $tag4;
    public final MutableState $tag5;

    public SubmitFormAction(Function6 customerEntryCallback, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$onRecord = customerEntryCallback;
        // The boolean is fixed at construction, unlike the five states, so later invokes do not
        // see any change made after this object is built.
        this.$state$delegate$bool = z;
        this.$tag1 = mutableState;
        this.$tag2 = mutableState2;
        this.$tag3 = mutableState3;
        this.$tag4 = mutableState4;
        this.$tag5 = mutableState5;
    }

    @Override
    public final Object invoke() {
        String str = (String) this.$tag1.getValue();
        // A null parse result is replaced with 0.0, so the callback always receives a primitive
        // double. If the parse yields 3.0, the callback receives 3.0.
        Double dParseOrNull = DoubleParser.parseOrNull((String) this.$tag2.getValue()) ;
        this.$onRecord.invoke(str, dParseOrNull != null ? ((Number) dParseOrNull).doubleValue() : 0.0d, (String) this.$tag3.getValue(), (String) this.$tag4.getValue(), (String) this.$tag5.getValue(), this.$state$delegate$bool);
        return Unit.INSTANCE;
    }
}
