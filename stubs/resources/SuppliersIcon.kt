// Stand-in for a material-icons getter: get() = Icons.Filled.LocalShipping.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalShipping

object SuppliersIcon {
    @JvmStatic fun get() = Icons.Filled.LocalShipping
}
