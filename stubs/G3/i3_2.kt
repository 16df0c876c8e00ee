// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.History (history).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History

object i3_2 {
    @JvmStatic fun a() = Icons.Filled.History
}
