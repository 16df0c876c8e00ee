// Stand-in for a material-icons getter: get() = Icons.Filled.Edit.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

object EditIcon {
    @JvmStatic fun get() = Icons.Filled.Edit
}
