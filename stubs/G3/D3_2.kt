// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Build (repair sync).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build

object D3_2 {
    @JvmStatic fun a() = Icons.Filled.Build
}
