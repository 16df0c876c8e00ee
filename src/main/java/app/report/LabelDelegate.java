/*
 * Re-calls one of two styled-text composables with a captured text, level, font weight, timeout
 * and flag pair: variant 0 goes to ComposeForms.showStyledText, any other value to
 * InventoryReportKt.showStyledLabel, with identical arguments.
 */
package app.report;

import app.core.Unit;
import app.dashboard.ComposeForms;
import kotlin.jvm.functions.Function2;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

public final class LabelDelegate implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final int variant;
    public final int level;
    public final FontWeight style;
    public final long timeoutMs;
    public final String text;

    /**
     * Parameter names differ from the fields: textColorDefaults becomes style.
     */
    public LabelDelegate(String text, int level, FontWeight textColorDefaults, long timeoutMs, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.level = level;
        this.style = textColorDefaults;
        this.timeoutMs = timeoutMs;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming mask is only unboxed, so it must be a non-null Integer; the flags
                // passed on are the stored changedFlags with bit 0 set, run through
                // updateChangedFlags, while defaultFlags goes through unchanged.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeForms.showStyledText(this.text, this.level, this.style, this.timeoutMs, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Same argument order as the other branch; only the target differs.
                InventoryReportKt.showStyledLabel(this.text, this.level, this.style, this.timeoutMs, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
