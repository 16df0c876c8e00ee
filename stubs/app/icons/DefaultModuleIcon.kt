// Stand-in for a material-icons getter: get() = Icons.Filled.Apps.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps

object DefaultModuleIcon {
    @JvmStatic fun get() = Icons.Filled.Apps
}
