// Stand-in for a material-icons getter: get() = Icons.Filled.Category.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category

object CategoryIcon {
    @JvmStatic fun get() = Icons.Filled.Category
}
