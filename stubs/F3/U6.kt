// Stand-in for Compose foundation's TransformGestureDetectorKt: b = calculateCentroidSize, a = calculateCentroid.
package F3

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.input.pointer.PointerEvent

object U6 {
    @JvmStatic fun b(event: PointerEvent, useCurrent: Boolean) = event.calculateCentroidSize(useCurrent)
    @JvmStatic fun a(event: PointerEvent, useCurrent: Boolean) = event.calculateCentroid(useCurrent)
}
