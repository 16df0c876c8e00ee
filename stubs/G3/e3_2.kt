// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Category (category card).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category

object e3_2 {
    @JvmStatic fun a() = Icons.Filled.Category
}
