/*
 * Submit callback that gathers five text MutableStates, turns the second into a double, and passes
 * them with a UiState flag to a six-argument callback. Every value is read when invoke runs, not
 * at construction. A trigger therefore sends whatever the fields hold at that moment.
 */
package app.report;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import app.state.UiState;
import parsing.DoubleParser;
import core.Unit;
import androidx.compose.runtime.MutableState;

public final class RecordPaymentAction implements Function0 {
    public final int $r8$classId;
    public final Function6 sink;
    public final MutableState amountState;
    public final UiState form;
    public final MutableState methodState;
    public final MutableState nameState;
    public final MutableState noteState;
    public final MutableState dateState;

    /**
     * Parameter order differs from field order: the UiState comes before the callback. The five
     * states are name, amount, note, date and method, which is also the order in which they are
     * forwarded.
     */
    public RecordPaymentAction(int i, UiState uiState, Function6 customerEntryCallback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$r8$classId = i;
        this.sink = customerEntryCallback;
        this.form = uiState;
        this.nameState = mutableState;
        this.amountState = mutableState2;
        this.noteState = mutableState3;
        this.dateState = mutableState4;
        this.methodState = mutableState5;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Function6 customerEntryCallback = this.sink;
        MutableState mutableState = this.methodState;
        MutableState mutableState2 = this.dateState;
        MutableState mutableState3 = this.noteState;
        MutableState mutableState4 = this.amountState;
        MutableState mutableState5 = this.nameState;
        // Both branches build the same call, so $r8$classId does not change what is sent.
        switch (i) {
            case 0:
                UiState uiState = this.form;
                String str = (String) mutableState5.getValue();
                // When parseOrNull returns a number such as 12.5, that number is forwarded. When
                // it returns null, the callback gets 0.0 instead of failing on unboxing.
                Double parseOrNull = DoubleParser.parseOrNull((String) mutableState4.getValue()) ;
                // The last argument is the barcodeScanning field, read from the captured UiState
                // at this moment.
                customerEntryCallback.invoke(str, parseOrNull != null ? ((Number) parseOrNull).doubleValue() : 0.0d, (String) mutableState3.getValue(), (String) mutableState2.getValue(), (String) mutableState.getValue(), uiState.barcodeScanning);
                return Unit.INSTANCE;
            default:
                UiState uiState2 = this.form;
                String str2 = (String) mutableState5.getValue();
                Double parseOrNull2 = DoubleParser.parseOrNull((String) mutableState4.getValue());
                customerEntryCallback.invoke(str2, parseOrNull2 != null ? ((Number) parseOrNull2).doubleValue() : 0.0d, (String) mutableState3.getValue(), (String) mutableState2.getValue(), (String) mutableState.getValue(), uiState2.barcodeScanning);
                return Unit.INSTANCE;
        }
    }
}
