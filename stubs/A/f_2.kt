// Stand-in for an R8 outline class: y stores and applies a node's composite key hash.
package A

import androidx.compose.runtime.Composer

object f_2 {
    @JvmStatic fun <T> y(hash: Int, composer: Composer, value: Int, set: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, set)
    }
}
