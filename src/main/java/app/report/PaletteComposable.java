/*
 * Composable callback that draws InventoryReportKt.statCard from a captured title, value,
 * modifier, icon and ColorValues palette.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import style.ColorValues;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;

public final class PaletteComposable implements Function2 {
    public final ColorValues $palette;
    public final ImageVector $painter;
    public final int $tag$paletteIndex;
    public final int $tag$settlement;
    public final Modifier $modifier;
    public final String $title;
    public final String $value;

    /**
     * The sixth argument is the flags source. The seventh is passed to statCard unchanged.
     */
    public PaletteComposable(String str, String str2, Modifier modifier, ImageVector iconPainter, ColorValues colorValues, int i, int i2) {
        this.$title = str;
        this.$value = str2;
        this.$modifier = modifier;
        this.$painter = iconPainter;
        this.$palette = colorValues;
        this.$tag$settlement = i;
        this.$tag$paletteIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $tag$settlement is adjusted before the call. For example, 6 becomes
        // updateChangedFlags(7), while $tag$paletteIndex goes through as it is.
        InventoryReportKt.statCard(this.$title, this.$value, this.$modifier, this.$painter, this.$palette, composer, ComposeUpdater.updateChangedFlags(this.$tag$settlement | 1), this.$tag$paletteIndex);
        return Unit.INSTANCE;
    }
}
