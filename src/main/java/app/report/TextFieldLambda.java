/*
 * Defers a call to `ManagementScreensKt.LabeledText` with six captured values. The first flag
 * argument is derived from `changed1`, and `changed2` is passed through unchanged.
 */
package app.report;

import app.dashboard.ManagementScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String $label;
    public final float $suffix;
    public final boolean $focused;
    public final long $unit;
    public final float $singleLine;
    public final boolean $prefix;
    public final int changed1;
    public final int changed2;

    public TextFieldLambda(String str, float f, boolean z, long j, float f2, boolean z2, int i, int i2) {
        this.$label = str;
        this.$suffix = f;
        this.$focused = z;
        this.$unit = j;
        this.$singleLine = f2;
        this.$prefix = z2;
        this.changed1 = i;
        this.changed2 = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Only the first flag gets bit 1 set, e.g. 2 becomes 3. `changed2` goes in as the final
        // argument as given.
        int updateChangedFlags = t0.d_2.V(changed1 | 1);
        ManagementScreensKt.LabeledText($label, $suffix, $focused, $unit, $singleLine, $prefix, composer2, updateChangedFlags, changed2);
        return Unit.INSTANCE;
    }
}
