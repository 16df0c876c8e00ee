// Stand-in for Compose ui-text's internal TextPaint.setAlpha(Float): sets the paint alpha from 0..1, leaving it unchanged for NaN.
package app.ui.textpaint

import android.text.TextPaint
import kotlin.math.roundToInt

fun TextPaint.applyAlpha(alpha: Float) {
    if (!alpha.isNaN()) setAlpha((alpha.coerceIn(0f, 1f) * 255).roundToInt())
}
