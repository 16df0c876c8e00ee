// Compose ui's pointer input under its minified member names: AwaitPointerEventScope's g() = viewConfiguration and
// b(pass) = awaitPointerEvent, PointerEvent's a = changes, p_2.h = positionChange; a PointerInputChange's b() = isConsumed,
// d = pressed, a() = consume(); ViewConfiguration's d() = touchSlop.
package Y0

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.ui.platform.ViewConfiguration

fun AwaitPointerEventScope.g() = viewConfiguration
suspend fun AwaitPointerEventScope.b(pass: PointerEventPass) = awaitPointerEvent(pass)
fun ViewConfiguration.d() = touchSlop
val PointerEvent.a get() = changes
fun PointerInputChange.b() = isConsumed
val PointerInputChange.d get() = pressed
fun PointerInputChange.a() = consume()

object p_2 {
    @JvmStatic fun h(change: PointerInputChange, ignoreConsumed: Boolean) =
        if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()
}
