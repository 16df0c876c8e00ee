// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Save (save).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save

object B3_2 {
    @JvmStatic fun a() = Icons.Filled.Save
}
