/*
 * Sets a Compose MutableFloatState back to 0 when invoked; both branches make the same write, so
 * the kind stored at construction does not change the outcome.
 */
package app.report;

public final class FloatStateResetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableFloatState state;

    public FloatStateResetter(androidx.compose.runtime.MutableFloatState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setFloatValue(0.0f);
                return O4.F_2.a;
            default:
                this.state.setFloatValue(0.0f);
                return O4.F_2.a;
        }
    }
}
