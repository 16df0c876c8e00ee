// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Print (print).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print

object x3_2 {
    @JvmStatic fun a() = Icons.Filled.Print
}
