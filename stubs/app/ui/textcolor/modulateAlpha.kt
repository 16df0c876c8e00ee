// Stand-in for Compose ui-text's internal Color.modulate(alpha): the colour with its alpha scaled, unless alpha is NaN or at least 1.
package app.ui.textcolor

import androidx.compose.ui.graphics.Color

fun modulateAlpha(alpha: Float, color: Color) = if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)
