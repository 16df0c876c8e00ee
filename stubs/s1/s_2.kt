// Stand-in for Compose ui-text's FontFamily.Companion under its minified name: c = Monospace.
package s1

import androidx.compose.ui.text.font.FontFamily

object s_2 {
    @JvmField val c = FontFamily.Monospace
}
