// Stand-in for a material-icons getter: get() = Icons.Filled.ShoppingCart.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart

object CartIcon {
    @JvmStatic fun get() = Icons.Filled.ShoppingCart
}
