/*
 * Builds a submit callback from four Compose states: invoking it reads the current values and
 * passes them to a four-argument action. Variant 0 trims the first two texts and passes the third
 * text and the flag as they are; any other variant passes the first text untrimmed, parses the
 * second as a number, trims the third and passes the flag.
 */
package app.report;

import app.core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import app.text.AnimatedVisibilityKt;
import app.text.StringsKt;

public final class FormSubmitAction implements Function0 {
    public final int variant;
    public final Function4 action;
    public final MutableState detailState;
    public final MutableState flagState;
    public final MutableState nameState;
    public final MutableState valueState;

    public FormSubmitAction(Function4 action, MutableState nameState, MutableState detailState, MutableState valueState, MutableState flagState, int variant) {
        this.variant = variant;
        this.action = action;
        this.nameState = nameState;
        this.detailState = detailState;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                String name = StringsKt.trim((String) this.nameState.getValue()).toString();
                String detail = StringsKt.trim((String) this.detailState.getValue()).toString();
                String value = (String) this.valueState.getValue();
                Boolean flag = (Boolean) this.flagState.getValue();
                // Unboxing here makes a null flag throw NullPointerException before the action is
                // called.
                flag.booleanValue();
                this.action.invoke(name, detail, value, flag);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) this.nameState.getValue();
                Double parseNumberOrNull = AnimatedVisibilityKt.parseNumberOrNull((String) this.detailState.getValue());
                // Text for which parseNumberOrNull returns null is sent as 0.0, so the action
                // always receives a Double.
                double doubleValue = parseNumberOrNull != null ? parseNumberOrNull.doubleValue() : 0.0d;
                String trim = StringsKt.trim((String) this.valueState.getValue()).toString();
                boolean booleanValue = ((Boolean) this.flagState.getValue()).booleanValue();
                this.action.invoke(str, Double.valueOf(doubleValue), trim, Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
        }
    }
}
