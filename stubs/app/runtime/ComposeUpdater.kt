// Stand-in for Compose runtime's Updater.set and updateChangedFlags.
package app.runtime

import androidx.compose.runtime.Composer
import t0.d_2

object ComposeUpdater {
    @JvmStatic fun <T, V> set(block: T.(V) -> Unit, value: V, composer: Composer) = d_2.R(block, value, composer)
    @JvmStatic fun updateChangedFlags(flags: Int) = d_2.V(flags)
}
