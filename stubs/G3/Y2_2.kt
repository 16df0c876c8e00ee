// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.DateRange (pick date).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange

object Y2_2 {
    @JvmStatic fun a() = Icons.Filled.DateRange
}
