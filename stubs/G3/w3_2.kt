// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.PointOfSale (sell tab).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PointOfSale

object w3_2 {
    @JvmStatic fun a() = Icons.Filled.PointOfSale
}
