// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Cloud (online).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud

object K3_2 {
    @JvmStatic fun a() = Icons.Filled.Cloud
}
