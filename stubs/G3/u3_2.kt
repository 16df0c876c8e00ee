// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Person (customer).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person

object u3_2 {
    @JvmStatic fun a() = Icons.Filled.Person
}
