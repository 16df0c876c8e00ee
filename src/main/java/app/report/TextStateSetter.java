/*
 * Writes a fixed string into a Compose MutableState when invoked; both kinds store the same value
 * into the same state.
 */
package app.report;

import java.util.LinkedHashMap;

public final class TextStateSetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String value;
    public final androidx.compose.runtime.MutableState state;

    public TextStateSetter(String value, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(this.value);
                return O4.F_2.a;
            default:
                // Reading ProductScreens.itemTypes makes the JVM initialise ProductScreens, if
                // that has not happened already, before the state is written.
                LinkedHashMap linkedHashMap = ProductScreens.itemTypes;
                this.state.setValue(this.value);
                return O4.F_2.a;
        }
    }
}
