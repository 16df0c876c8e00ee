// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Edit (adjust/edit).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

object c3_2 {
    @JvmStatic fun a() = Icons.Filled.Edit
}
