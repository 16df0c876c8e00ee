// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.QrCodeScanner (scan).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner

object P2_2 {
    @JvmStatic fun a() = Icons.Filled.QrCodeScanner
}
