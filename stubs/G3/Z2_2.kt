// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Delete (delete/remove).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

object Z2_2 {
    @JvmStatic fun a() = Icons.Filled.Delete
}
