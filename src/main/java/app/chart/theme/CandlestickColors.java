/*
 * Immutable value holding three packed color longs, for rising, flat and falling candles, with
 * equality, hashing and text built from the colors rather than from object identity.
 */
package app.chart.theme;

import helpers.ComposeHelpers;

import M0.u_2;

public final class CandlestickColors {
    public final long bullish;
    public final long neutral;
    public final long bearish;

    public CandlestickColors(long bullish, long neutral, long bearish) {
        this.bullish = bullish;
        this.neutral = neutral;
        this.bearish = bearish;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandlestickColors)) {
            return false;
        }
        CandlestickColors candlestickColors = (CandlestickColors) obj;
        // Colors are compared pairwise through u_2.c, so two instances built separately from the
        // same colors are equal.
        return u_2.c(this.bullish, candlestickColors.bullish) && u_2.c(this.neutral, candlestickColors.neutral) && u_2.c(this.bearish, candlestickColors.bearish);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = u_2.h_2;
        // Fields are folded in order: bullish's hash times 31 is mixed with neutral by mixHash,
        // then bearish's hash is added on top.
        return Long.hashCode(this.bearish) + ComposeHelpers.mixHash(Long.hashCode(this.bullish) * 31, 31, this.neutral);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("CandlestickCartesianLayerColors(bullish=");
        // Each appendColor call writes one color followed by the next field's label, so the calls
        // must keep the bullish, neutral, bearish order for the labels to line up.
        ComposeHelpers.appendColor(this.bullish, sb, ", neutral=");
        ComposeHelpers.appendColor(this.neutral, sb, ", bearish=");
        sb.append((Object) u_2.i(this.bearish));
        sb.append(')');
        return sb.toString();
    }
}
