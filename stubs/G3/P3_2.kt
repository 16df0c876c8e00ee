// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Visibility (view).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility

object P3_2 {
    @JvmStatic fun a() = Icons.Filled.Visibility
}
