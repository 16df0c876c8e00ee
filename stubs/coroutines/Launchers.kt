// Stands for kotlinx.coroutines.BuildersKt.launch$default, as app.coroutines.CoroutineBuilders does.
package coroutines

import app.coroutines.CoroutineBuilders
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

object Launchers {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int) =
        CoroutineBuilders.launch(scope, context, start, block, mask)
}
