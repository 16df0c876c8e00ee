// Stand-in for a material-icons getter: get() = Icons.Filled.Inventory.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory

object InventoryIcon {
    @JvmStatic fun get() = Icons.Filled.Inventory
}
