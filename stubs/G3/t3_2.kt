// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Inventory (stock level).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory

object t3_2 {
    @JvmStatic fun a() = Icons.Filled.Inventory
}
