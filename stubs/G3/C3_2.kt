// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Search (search fields).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search

object C3_2 {
    @JvmStatic fun a() = Icons.Filled.Search
}
