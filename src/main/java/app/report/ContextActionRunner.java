/*
 * Defers opening a date picker. `invoke` hands the captured text, `Context` and `$onDone` callback
 * to `ComposeForms.showDatePickerDialog` and returns `Unit`. Both switch branches make that
 * identical call, so `variant` does not change the behaviour.
 */
package app.report;

import app.dashboard.ComposeForms;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextActionRunner implements Function0 {
    public final Context $context;
    public final String $text;
    public final Function1 $onDone;

    public final int variant;


    /**
     * The string comes first here but second in the constructor of the call's argument list order
     * is text, context, callback. Any `i` value, including negative ones, reaches the same call.
     */
    public ContextActionRunner(String str, Context context, Function1 valueAction, int i) {
        variant = i;
        $text = str;
        $context = context;
        $onDone = valueAction;
    }


    @Override
    public final Object invoke() {
        int i = variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ComposeForms.showDatePickerDialog($text, $context, $onDone);
                return unit;
            default:
                ComposeForms.showDatePickerDialog($text, $context, $onDone);
                return unit;
        }
    }
}
