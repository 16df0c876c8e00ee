// Stand-in for Compose runtime's ComposableLambdaKt: b(key, block, composer) = rememberComposableLambda(key, true, block).
package B0

import androidx.compose.runtime.Composer

object k_2 {
    @JvmStatic fun b(key: Int, block: Any, composer: Composer) = f_2(key, block, true)
}
