// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Assessment (reports).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment

object O2_2 {
    @JvmStatic fun a() = Icons.Filled.Assessment
}
