package style

import androidx.compose.ui.graphics.Color

/** A report card's palette: the tint behind its icon and the icon's colour. */
class ColorValues(val container: Color, val content: Color)
