// Stand-in for Compose runtime's Updater: set(block, value, composer) as Updater.set.
package runtime

import androidx.compose.runtime.Composer
import t0.d_2

object Updater {
    @JvmStatic fun <T, V> set(block: T.(V) -> Unit, value: V, composer: Composer) = d_2.R(block, value, composer)
}
