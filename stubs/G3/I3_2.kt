// Stand-in for a material-icons getter under its minified name: a() = Icons.AutoMirrored.Filled.Send (request).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send

object I3_2 {
    @JvmStatic fun a() = Icons.AutoMirrored.Filled.Send
}
