// Stand-in overload for Compose runtime's rememberComposableLambda called in compiled form (key, tracked, block, composer).
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import t0.get

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
    composer.get { rememberComposableLambda(key, tracked, block) }
