// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Sync (sync now).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync

object z3_2 {
    @JvmStatic fun a() = Icons.Filled.Sync
}
