// Stand-in for a material-icons getter: get() = Icons.Filled.Done.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done

object DoneIcon {
    @JvmStatic fun get() = Icons.Filled.Done
}
