// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Refresh (queued/refresh).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh

object V2_2 {
    @JvmStatic fun a() = Icons.Filled.Refresh
}
