// Stand-in for Vico's DefaultColors under the name VicoTheme reads: its light and dark sets.
package palette

import com.patrykandpatrick.vico.core.common.DefaultColors

object Palette {
    @JvmField val LIGHT = DefaultColors.Light
    @JvmField val DARK = DefaultColors.Dark
}
