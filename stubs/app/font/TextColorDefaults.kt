// Stand-in for Compose ui-text's FontWeight.Companion: semiBold, bold, medium.
package app.font

import androidx.compose.ui.text.font.FontWeight

object TextColorDefaults {
    @JvmField val semiBold = FontWeight.SemiBold
    @JvmField val bold = FontWeight.Bold
    @JvmField val medium = FontWeight.Medium
}
