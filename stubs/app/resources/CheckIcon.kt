// Stand-in for a material-icons getter: get() = Icons.Filled.Check.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

object CheckIcon {
    @JvmStatic fun get() = Icons.Filled.Check
}
