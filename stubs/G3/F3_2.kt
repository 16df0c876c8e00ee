// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.AddShoppingCart (new sale).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart

object F3_2 {
    @JvmStatic fun a() = Icons.Filled.AddShoppingCart
}
