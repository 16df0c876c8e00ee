// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Inventory2 (products).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2

object k3_2 {
    @JvmStatic fun a() = Icons.Filled.Inventory2
}
