/*
 * Draws `$text` with the label-small text style taken from the `Typography` the composer supplies.
 * It chooses between two style constants depending on `$bold`.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderTextLambda implements Function2 {
    public final boolean $bold;
    public final String $text;

    public HeaderTextLambda(boolean $bold, String $text) {
        this.$bold = $bold;
        this.$text = $text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // When the low two bits of the changed value equal 2 and the composer reports skipping,
        // nothing is redrawn and the group is skipped. For example, 6 & 3 is 2, so a changed value
        // of 6 can skip.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long color = 0;

            androidx.compose.material3.Typography appColors = (androidx.compose.material3.Typography) composer.consume(q0.U2_2.a);
            boolean z = this.$bold;
            androidx.compose.ui.text.TextStyle textAlign = appColors.getLabelSmall();
            // `$bold` selects `s1.k_2.O` when true and `s1.k_2.M` when false for the sixth
            // argument. The style from `getLabelSmall` is passed in the seventeenth position.
            q0.M2_2.b($text, null, color, 0, null, z ? s1.k_2.O : s1.k_2.M, null, 0, null, null, 0, 0, false, 0, 0, null, textAlign, composer, 0, 0, 65502);
        }
        return Unit.INSTANCE;
    }
}
