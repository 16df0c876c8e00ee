/*
 * Holds one Compose MutableState and, when invoked with no arguments, writes a value chosen by the
 * kind fixed at construction. Depending on the kind, the value is Boolean.FALSE, Boolean.TRUE,
 * null, or the negation of the current value. One class serves many unrelated call sites, because
 * each instance pairs just one state with one kind. Every branch makes exactly one write and then
 * returns O4.F_2.a.
 */
package app.report;

public final class BooleanStateSetter implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed for the object's lifetime and read only by invoke; any value outside 0 to 28,
     * negatives included, falls to the default branch, which writes null.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public BooleanStateSetter(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 2, 4, 7, 8, 10, 14, 17, 20, 23 and 24 write FALSE; kinds 3, 5, 6, 9, 11, 13,
        // 16, 22 and 26 write TRUE; kinds 12, 15, 18, 19, 21 and 28 write null; kinds 25 and 27
        // flip the value already stored.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 12:
                this.state.setValue(null);
                return O4.F_2.a;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 15:
                this.state.setValue(null);
                return O4.F_2.a;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 18:
                this.state.setValue(null);
                return O4.F_2.a;
            case 19:
                this.state.setValue(null);
                return O4.F_2.a;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 21:
                this.state.setValue(null);
                return O4.F_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return O4.F_2.a;
            case 25: {
                androidx.compose.runtime.MutableState mutableState = this.state;
                // Reads and then writes the same state, so TRUE becomes FALSE and FALSE becomes
                // TRUE. The state must already hold a non-null Boolean: a null left by a
                // null-writing kind fails on unboxing, and any other type fails the cast.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return O4.F_2.a;
            }
            case 26:
                this.state.setValue(Boolean.TRUE);
                return O4.F_2.a;
            case 27: {
                androidx.compose.runtime.MutableState mutableState = this.state;
                // Same read-and-negate step as kind 25, with the same need for a non-null Boolean
                // already in the state.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return O4.F_2.a;
            }
            case 28:
                this.state.setValue(null);
                return O4.F_2.a;
            default:
                this.state.setValue(null);
                return O4.F_2.a;
        }
    }
}
