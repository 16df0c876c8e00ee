// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Add (add/record).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

object I2_2 {
    @JvmStatic fun a() = Icons.Filled.Add
}
