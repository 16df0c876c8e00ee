package app.report;

/**
 * Both kinds pass 0.0f to e on state, so the kind value does not change the outcome.
 */
public final class FloatStateResetter implements b5.a_2 {
    public final int kind;
    public final t0.X_2 state;

    public FloatStateResetter(t0.X_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.e(0.0f);
                return O4.F_2.a;
            default:
                this.state.e(0.0f);
                return O4.F_2.a;
        }
    }
}
