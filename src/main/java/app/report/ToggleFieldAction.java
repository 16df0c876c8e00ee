/*
 * Turns a labelled boolean setting into a Compose content lambda. invoke casts its first argument
 * to the Composer and passes the label, the checked flag, the change callback and the stored
 * changed value with its lowest bit set, through t0.d_2.V. The call goes to showFilterBar for kind
 * 0 and to SwitchRow for any other kind.
 */
package app.report;

public final class ToggleFieldAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String label;
    /**
     * Fixed at construction; the branches read this field rather than any state, so showing a new
     * checked value needs a new instance.
     */
    public final boolean checked;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int changed;

    public ToggleFieldAction(String label, boolean checked, kotlin.jvm.functions.Function1 onChange, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.checked = checked;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                InventoryReportKt.showFilterBar(this.label, this.checked, this.onChange, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            default:
                ProductScreens.SwitchRow(this.label, this.checked, this.onChange, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
        }
    }
}
