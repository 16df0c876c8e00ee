/*
 * Calls ComposeForms.StatusChip with a label, an int and a colour long fixed at construction,
 * forwarding the stored flags as changed | 1 through t0.d_2.V.
 */
package app.report;

import app.dashboard.ComposeForms;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final int position;
    public final long color;
    public final int changed;
    /**
     * Arguments arrive as position, flags, colour and label, which differs from the order of the
     * fields.
     */
    public TextLambda(int n, int n2, long l, String string) {
        this.label = string;
        this.position = n;
        this.color = l;
        this.changed = n2;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        int filter = t0.d_2.V(this.changed | 1);
        int n = this.position;
        long high = this.color;
        ComposeForms.StatusChip(this.label, n, high, composer, filter);
        return O4.F_2.a;
    }
}
