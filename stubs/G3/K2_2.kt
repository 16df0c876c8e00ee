// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.ArrowDownward (sync to app, receive, move down).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward

object K2_2 {
    @JvmStatic fun a() = Icons.Filled.ArrowDownward
}
