// Stand-in for an R8 outline: updateCompositeKeyHash stores and applies a node's composite key hash.
package app.common

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, set: T.(Int) -> Unit) = A.f_2.y(hash, composer, value, set)
}
