// Stand-in for Compose runtime's ComposableLambdaKt: rememberComposableLambda(key, block, composer).
package app.compose

import androidx.compose.runtime.Composer

object ComposableLambdaFactory {
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = ContentSlot(key, block, true)
}
