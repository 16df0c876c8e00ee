/*
 * Draws the captured `$qty` as text, e.g. 12 is shown as "12". All three variants run the same
 * code, so `variant` does not change what appears.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelLambda implements Function2 {
    public final int variant;
    public final int $qty;

    /**
     * The quantity comes first and the variant second. Any variant value, including ones above 1,
     * reaches an identical branch.
     */
    public TextLabelLambda(int $qty, int i) {
        this.variant = i;
        this.$qty = $qty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // When the low two bits of the changed value are 2 and the composer allows
                // skipping, the text is not redrawn.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The text is the only non-default input; the remaining arguments are nulls,
                    // zeros and the fixed trailing values.
                    q0.M2_2.b(String.valueOf($qty), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    q0.M2_2.b(String.valueOf($qty), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    q0.M2_2.b(String.valueOf($qty), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
