// Stand-in for a material-icons getter: get() = Icons.Filled.ShoppingBag.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingBag

object PurchasesIcon {
    @JvmStatic fun get() = Icons.Filled.ShoppingBag
}
