// Stand-in for a material-icons getter: get() = Icons.Filled.Sync.
package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync

object SyncIcon {
    @JvmStatic fun get() = Icons.Filled.Sync
}
