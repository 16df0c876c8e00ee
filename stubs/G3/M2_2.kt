// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.ArrowUpward (sync to web, pay, move up).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward

object M2_2 {
    @JvmStatic fun a() = Icons.Filled.ArrowUpward
}
