// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Download (download invoice).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download

object v3_2 {
    @JvmStatic fun a() = Icons.Filled.Download
}
