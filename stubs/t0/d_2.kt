// Stand-in for Compose runtime's R8-merged top-level functions (Updater.set, updateChangedFlags, mutableStateOf).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

object d_2 {
    @JvmStatic fun <T, V> R(block: T.(V) -> Unit, value: V, composer: Composer) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
    @JvmStatic fun V(flags: Int) = androidx.compose.runtime.updateChangedFlags(flags)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> K(value: T, policy: SnapshotMutationPolicy<*>) = mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
}
