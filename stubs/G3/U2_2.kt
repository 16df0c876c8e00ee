// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Close (close).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

object U2_2 {
    @JvmStatic fun a() = Icons.Filled.Close
}
