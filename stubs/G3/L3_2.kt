// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.CloudOff (offline).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff

object L3_2 {
    @JvmStatic fun a() = Icons.Filled.CloudOff
}
