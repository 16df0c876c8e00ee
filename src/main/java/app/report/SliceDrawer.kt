/*
 * Draws the ring chart for PaymentBreakdownCard as 30dp stroked arcs. It implements a DrawScope
 * function type, so an instance can be passed directly as a Canvas onDraw.
 */
package app.report

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SliceDrawer(
    private val slices: List<Pair<String, Number>>,
    private val total: Double,
    private val colors: List<Color>
) : (DrawScope) -> Unit {

    // One ring segment per slice, starting at the top; without a total a single grey ring is drawn
    override fun invoke(scope: DrawScope) {
        var startAngle = -90f
        // Written as a negation so that a NaN total also draws the grey ring; a plain total <= 0
        // check would let NaN through.
        if (!(total > 0)) {
            scope.drawArc(
                color       = Color(0xFFCBD5E1),
                startAngle  = startAngle,
                sweepAngle  = 360f,
                useCenter   = false,
                style       = Stroke(width = with(scope) { 30.dp.toPx() })
            )
            return
        }
        slices.forEachIndexed { i, (_, count) ->
            val sweep = ((count.toDouble() / total) * 360f).toFloat()
            scope.drawArc(
                color       = colors[i % colors.size],
                startAngle  = startAngle,
                sweepAngle  = sweep,
                useCenter   = false,
                style       = Stroke(width = with(scope) { 30.dp.toPx() })
            )
            startAngle += sweep
        }
    }
}
