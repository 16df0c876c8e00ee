/*
 * Restart lambdas for three composable form fields: each instance captures the arguments of one
 * call and re-issues that call when invoked with a Composer. The constructor used fixes the
 * variant, and the overloads differ only in parameter order. Title, onClick, modifier, subtitle
 * selects showSearchField. Title, onClick, subtitle, modifier selects FormTextField. Title,
 * subtitle, onClick, modifier selects showChoiceField. All three branches pass the same five
 * captured values to their callee in the same order.
 */
package app.report;

import core.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeCallLambda implements Function2 {
    /**
     * Flags word from the original call. It is replayed with its low bit forced on.
     */
    public final int flags;
    public final Modifier modifier;
    public final Function1 onClick;
    public final String subtitle;
    public final String title;
    public final int variant;

    /**
     * Variant 1, which replays showSearchField.
     */
    public ComposeCallLambda(String str, Function1 valueAction, Modifier modifier2, String str2, int i) {
        this.variant = 1;
        this.title = str;
        this.onClick = valueAction;
        this.modifier = modifier2;
        this.subtitle = str2;
        this.flags = i;
    }

    /**
     * Variant 2, which falls to the default branch and replays FormTextField.
     */
    public ComposeCallLambda(String str, Function1 valueAction, String str2, Modifier modifier2, int i) {
        this.variant = 2;
        this.title = str;
        this.onClick = valueAction;
        this.subtitle = str2;
        this.modifier = modifier2;
        this.flags = i;
    }

    /**
     * Variant 0, which replays showChoiceField.
     */
    public ComposeCallLambda(String str, String str2, Function1 valueAction, Modifier modifier2, int i) {
        this.variant = 0;
        this.title = str;
        this.subtitle = str2;
        this.onClick = valueAction;
        this.modifier = modifier2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: captured flags 4 become 5 after OR 1, then go through
                // updateChangedFlags before the call.
                InventoryReportKt.showChoiceField(ComposeUpdater.updateChangedFlags(this.flags | 1), this.modifier, this.onClick, this.title, this.subtitle, composer);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                InventoryReportKt.showSearchField(ComposeUpdater.updateChangedFlags(this.flags | 1), this.modifier, this.onClick, this.title, this.subtitle, composer2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProductScreens.FormTextField(ComposeUpdater.updateChangedFlags(this.flags | 1), this.modifier, this.onClick, this.title, this.subtitle, composer3);
                return Unit.INSTANCE;
        }
    }
}
