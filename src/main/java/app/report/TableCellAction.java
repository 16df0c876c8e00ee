/*
 * Wraps either an editable text field or a quick-action button as a Compose content lambda. The
 * shared content and callback slots are loosely typed and cast in invoke according to kind. The
 * constructor used therefore decides which branch can run: the ImageVector constructor feeds the
 * button branch, and the String constructor feeds the field branches.
 */
package app.report;

import app.dashboard.ComposeForms;
import app.dashboard.DashboardScreenKt;
import app.dashboard.TextFieldHelper;

public final class TableCellAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final Object content;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final kotlin.Function callback;
    public final int changed;
    /**
     * Passed unchanged as the last argument of every target, after the processed changed value.
     */
    public final int defaults;

    /**
     * Always kind 2, so invoke takes the default branch and casts content to ImageVector and callback
     * to Function0.
     */
    public TableCellAction(String text, androidx.compose.ui.graphics.vector.ImageVector painter, androidx.compose.ui.Modifier modifier, boolean enabled, kotlin.jvm.functions.Function0 action, int changed, int defaults) {
        // Puts the icon in content and the Function0 in callback, the slots the default branch
        // casts back.
        this.kind = 2;
        this.text = text;
        this.content = painter;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Meant for kind 0 or 1, which cast content to String and callback to Function1; any other kind
     * here makes the default branch's ImageVector cast throw.
     */
    public TableCellAction(String text, kotlin.jvm.functions.Function1 valueAction, String content, androidx.compose.ui.Modifier modifier, boolean enabled, int changed, int defaults, int kind) {
        // Puts the text-change callback and the current string in the slots that kinds 0 and 1
        // cast back to Function1 and String.
        this.kind = kind;
        this.text = text;
        this.callback = valueAction;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts the first argument to the Composer and runs changed, with its lowest
        // bit set, through t0.d_2.V once before the call; for changed 4, the value given is 5.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = t0.d_2.V(this.changed | 1);
                ComposeForms.EditField(this.text, (kotlin.jvm.functions.Function1) this.callback, (String) this.content, this.modifier, this.enabled, composer, updateChangedFlags, this.defaults);
                return O4.F_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = t0.d_2.V(this.changed | 1);
                // Kind 1 makes the same EditField call as kind 0, with the same arguments.
                ComposeForms.EditField(this.text, (kotlin.jvm.functions.Function1) this.callback, (String) this.content, this.modifier, this.enabled, composer, updateChangedFlags, this.defaults);
                return O4.F_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = t0.d_2.V(this.changed | 1);
                // Kind 2 and any other kind draw quickActionButton, passing the icon, modifier,
                // enabled flag and Function0 in that order.
                DashboardScreenKt.quickActionButton(this.text, (androidx.compose.ui.graphics.vector.ImageVector) this.content, this.modifier, this.enabled, (kotlin.jvm.functions.Function0) this.callback, composer, updateChangedFlags, this.defaults);
                return O4.F_2.a;
            }
        }
    }
}
