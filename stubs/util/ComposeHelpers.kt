// Stand-in for an R8 outline: applyCompositeKeyHash stores and applies a node's composite key hash.
package util

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic fun <T> applyCompositeKeyHash(hash: Int, composer: Composer, value: Int, set: T.(Int) -> Unit) = A.f_2.y(hash, composer, value, set)
}
