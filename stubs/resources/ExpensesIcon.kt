// Stand-in for a material-icons getter: get() = Icons.Filled.MoneyOff.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoneyOff

object ExpensesIcon {
    @JvmStatic fun get() = Icons.Filled.MoneyOff
}
