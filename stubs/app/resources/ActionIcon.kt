// Stand-in for a material-icons getter: get() = Icons.AutoMirrored.Filled.ArrowForward.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward

object ActionIcon {
    @JvmStatic fun get() = Icons.AutoMirrored.Filled.ArrowForward
}
