// Stand-in for a material-icons getter: getIcon() = Icons.AutoMirrored.Filled.ViewList.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ViewList

object ViewListIcon {
    @JvmStatic fun getIcon() = Icons.AutoMirrored.Filled.ViewList
}
