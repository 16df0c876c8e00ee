// Stand-in for Compose ui-text's FontWeight.Companion under its minified name.
package s1

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField val M = FontWeight.Normal
    @JvmField val N = FontWeight.Medium
    @JvmField val O = FontWeight.SemiBold
    @JvmField val P = FontWeight.Bold
}
