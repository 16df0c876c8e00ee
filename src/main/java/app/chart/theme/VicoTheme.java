/*
 * Bundles the colors a chart draws with (candle colors, a series color list, a line color and a
 * text color) and builds one light and one dark instance from the palette factory when the class
 * loads. Equality and hashing go by value, so two themes built from the same colors compare equal
 * and hash alike.
 */
package app.chart.theme;

import helpers.ComposeHelpers;

import app.dashboard.PaletteFactory;

import palette.Palette;

import M0.u_2;

import java.util.ArrayList;
import java.util.List;

public final class VicoTheme {
    public static final VicoTheme darkTheme;
    public static final VicoTheme lightTheme;
    public final CandlestickColors candlestickCartesianLayerColors;
    public final ArrayList columnCartesianLayerColors;
    public final List lineCartesianLayerColors;
    public final long lineColor;
    public final long textColor;

    static {
        // Class loading runs this block before either shared theme can be read, so VicoThemes'
        // fallback always finds both set.
        lightTheme = PaletteFactory.createTheme(Palette.LIGHT);
        darkTheme = PaletteFactory.createTheme(Palette.DARK);
    }

    /**
     * The one list is stored in both the column and the line field, so the two alias each other
     * and a change made through either field shows in both.
     */
    public VicoTheme(CandlestickColors candlestickColors, ArrayList arrayList, long lineColor, long textColor) {
        this.candlestickCartesianLayerColors = candlestickColors;
        this.columnCartesianLayerColors = arrayList;
        this.lineCartesianLayerColors = arrayList;
        this.lineColor = lineColor;
        this.textColor = textColor;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VicoTheme)) {
            return false;
        }
        VicoTheme vicoTheme = (VicoTheme) obj;
        // Candle and list fields are compared with their own equals, while the two color longs go
        // through u_2.c.
        return this.candlestickCartesianLayerColors.equals(vicoTheme.candlestickCartesianLayerColors) && this.columnCartesianLayerColors.equals(vicoTheme.columnCartesianLayerColors) && this.lineCartesianLayerColors.equals(vicoTheme.lineCartesianLayerColors) && u_2.c(this.lineColor, vicoTheme.lineColor) && u_2.c(this.textColor, vicoTheme.textColor);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = u_2.h_2;
        // Worked through: candle hash times 31 plus column hash, times 31, is mixed with the line
        // list by mixListHash, then with lineColor by mixHash, and textColor's hash is added last.
        return Long.hashCode(this.textColor) + ComposeHelpers.mixHash(ComposeHelpers.mixListHash(this.lineCartesianLayerColors, (this.columnCartesianLayerColors.hashCode() + (this.candlestickCartesianLayerColors.hashCode() * 31)) * 31, 31), 31, this.lineColor);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("VicoTheme(candlestickCartesianLayerColors=");
        sb.append(this.candlestickCartesianLayerColors);
        sb.append(", columnCartesianLayerColors=");
        sb.append(this.columnCartesianLayerColors);
        sb.append(", lineCartesianLayerColors=");
        sb.append(this.lineCartesianLayerColors);
        sb.append(", lineColor=");
        // appendColor writes lineColor and then the next label, so textColor is appended right
        // after it.
        ComposeHelpers.appendColor(this.lineColor, sb, ", textColor=");
        sb.append((Object) u_2.i(this.textColor));
        sb.append(')');
        return sb.toString();
    }
}
