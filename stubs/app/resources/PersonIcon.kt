// Stand-in for a material-icons getter: get() = Icons.Filled.Person.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person

object PersonIcon {
    @JvmStatic fun get() = Icons.Filled.Person
}
