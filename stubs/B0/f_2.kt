// Stand-in for Compose runtime's ComposableLambdaImpl, built as (key, block, tracked): the real composable lambda does the work.
package B0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

open class f_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by composableLambdaInstance(key, tracked, block)
