/*
 * Runs a pinch-style zoom gesture loop inside a pointer-input scope. After the first down it reads
 * each Main-pass event, turns two U6.b readings into a per-event scale factor, and sends that
 * factor with a position to onZoom. Reports are held back until the accumulated scale passes the
 * threshold from g().d(). The loop ends when the existing cancel check fires or when no change has
 * d set.
 */
package app.chart.theme

import F3.U6
import androidx.compose.foundation.gestures.awaitFirstDown
import Y0.*
import Y0.p_2
import app.chart.zoom.ZoomCallback
import kotlin.math.abs
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class ZoomAnimator(val onZoom: ZoomCallback) {

    suspend operator fun AwaitPointerEventScope.invoke() {
        val transformStartThreshold = g().d()
        var transformStarted = false
        // This is the product of every factor seen before the gesture starts, beginning at 1.
        var cumulativeScaleFactor = 1f

        awaitFirstDown()
        do {
            val awaitPasses = b(PointerEventPass.Main) as PointerEvent
            val changes = awaitPasses.a
            // a change consumed elsewhere cancels the gesture
            val canceled = changes.any { it.b() }
            if (!canceled) {
                val zoomFactor = U6.b(awaitPasses, true)
                val newZoomFactor = U6.b(awaitPasses, false)
                // For example, readings of 2 and 1.6 give a factor of 1.25. A zero in either
                // reading gives 1, which avoids dividing by zero and keeps the product unchanged.
                val factor = if (zoomFactor == 0f || newZoomFactor == 0f) 1f else zoomFactor / newZoomFactor

                // Take a U6.b(false) of 200 and an accumulated scale of 1.1: that gives 200 × 0.1
                // = 20, which is compared with the threshold. Once set, transformStarted is never
                // cleared for the rest of the gesture.
                if (!transformStarted) {
                    cumulativeScaleFactor *= factor
                    transformStarted =
                        U6.b(awaitPasses, false) * abs(1 - cumulativeScaleFactor) > transformStartThreshold
                }

                // The event that crosses the threshold is reported here in the same pass, but the
                // factors gathered before it are not reported.
                if (transformStarted) {
                    val position = U6.a(awaitPasses, false)

                    if (factor != 1f) { onZoom.invoke(position, factor) }
                    changes.forEach { change ->
                        if (p_2.h(change, false) != Offset.Zero) {
                            change.a()
                        }
                    }
                }
            }
            // if no fingers are down anymore then done, otherwise repeat.
        } while (!canceled && changes.any { it.d })
    }

}
