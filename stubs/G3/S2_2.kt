// Stand-in for a material-icons getter under its minified name: a() = Icons.AutoMirrored.Filled.KeyboardArrowLeft (payment/back buttons).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft

object S2_2 {
    @JvmStatic fun a() = Icons.AutoMirrored.Filled.KeyboardArrowLeft
}
