// Stand-in for a material-icons getter: get() = Icons.Filled.Payments.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payments

object PaymentsIcon {
    @JvmStatic fun get() = Icons.Filled.Payments
}
