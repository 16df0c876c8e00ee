// Stand-in for a material-icons getter: get() = Icons.Filled.People.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People

object CustomersIcon {
    @JvmStatic fun get() = Icons.Filled.People
}
