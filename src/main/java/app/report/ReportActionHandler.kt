/*
 * Serves as a five-argument callback with three behaviours picked by kind, reading first, second
 * and third through casts that must match that kind. Kind 0 saves the customer held in a state via
 * the view model, then clears that state and a Boolean flag. Kind 1 records a chart point,
 * grouping samples by entry x in the renderer and capturing the bitmap's pixel at the point. Any
 * other kind, as the LabelRenderer constructor sets, measures and draws a value label sized to the
 * room around the point.
 */
package app.report

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.cache.query.CustomerEntity
import app.callbacks.SaveCallback
import app.chart.context.ChartContext
import app.chart.entry.ChartEntry
import app.chart.layout.LabelAlignment
import app.chart.point.PointGroup
import app.chart.point.PointSample
import app.chart.renderer.LabelRenderer
import app.chart.renderer.PointRenderer
import app.chart.text.LabelDrawer
import app.collections.ListUtils
import app.common.ChartLayouts
import app.dashboard.ListFactory
import app.math.MoneyUtils
import app.numbers.ChartMath
import app.state.DashboardViewModel
import app.state.SaveCustomerCoroutine
import kotlin.math.ceil

class ReportActionHandler : SaveCallback {
    /**
     * Fixes kind at 2, so invoke takes the label branch; unusedInt is not stored.
     */
    constructor(labelRenderer: LabelRenderer,
                              unusedInt: Int,
                              context: ChartContext, pointRenderer: PointRenderer) {
        this.kind = 2
        this.first = labelRenderer
        this.second = context
        this.third = pointRenderer
    }
    /**
     * Kind 0 expects first a DashboardViewModel, second a MutableState<CustomerEntity?> and third
     * a MutableState<Boolean>; kind 1 a PointRenderer, ChartContext and Bitmap; other kinds a
     * LabelRenderer, ChartContext and PointRenderer. A mismatch throws when invoke casts.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?


    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val name = p1 as String
                val phone = p2 as String
                val email = p3 as String
                val address = p4 as String
                val offlineMode = p5 as Boolean
                val customerState = second as MutableState<CustomerEntity?>
                // Null when no customer is held, and that null goes to SaveCustomerCoroutine as
                // the key.
                val localKey = customerState.value?.localKey
                val viewModel = first as DashboardViewModel
                viewModel.runWithStatus(
                    "Saving customer...",
                    SaveCustomerCoroutine(
                        viewModel,
                        localKey,
                        name,
                        phone,
                        email,
                        address,
                        offlineMode,
                        null
                    )
                )
                (third as MutableState<Boolean>).value = false
                customerState.value = null
            }

            1 -> {
                val entry = p1 as ChartEntry
                val value = p2 as Float
                val delta = p3 as Float
                val previous = p4 as Float?
                val next = p5 as Float?
                val renderer = first as PointRenderer
                val chartContext = second as ChartContext
                val bitmap = third as Bitmap
                val drawable = chartContext.bounds
                // Points more than 1px outside the bounds are skipped
                if (!(value <= drawable.left - 1.0f || value >= drawable.right + 1.0f)) {
                    val clampedDelta =
                        MoneyUtils.clamp(delta, drawable.top, drawable.bottom)
                    // The first point at an x creates a one-group list seeded with this value;
                    // later points at the same x add their samples to that first group.
                    val groups =
                        renderer.pointGroups.getOrPut(entry.x) {
                            ListFactory.of(PointGroup(entry.x, value))
                        }
                    // The pixel column is the rounded value clamped to ceil(left)..right-1, so
                    // points kept within the 1px margin still read inside the bitmap. With left
                    // 10.2 and right 200, columns run 11 to 199, and a value of 9.6 reads column
                    // 11. The row is the rounded clamped delta.
                    ListUtils.first(groups).samples.add(
                        PointSample(
                            entry,
                            clampedDelta,
                            bitmap.getPixel(
                                MoneyUtils.clampInt(
                                    ChartMath.round(value),
                                    ceil(drawable.left).toInt(),
                                    drawable.right.toInt() - 1
                                ),
                                ChartMath.round(clampedDelta)
                            )
                        )
                    )
                }
            }

            else -> {
                val entry = p1 as ChartEntry
                val value = p2 as Float
                val delta = p3 as Float
                val previous = p4 as Float?
                val next = p5 as Float?
                val labelRenderer = first as LabelRenderer
                val chartContext = second as ChartContext
                val minX = chartContext.model.xRange.minX()
                val entryX = entry.x
                val metrics = chartContext.metrics
                val model = chartContext.model
                // Edge points get no label unless the padding on that side leaves room for it
                val labelDrawer: LabelDrawer?
                if ((entryX == minX || entryX == model.xRange.maxX()) && (entryX != model.xRange.minX() || !(metrics.startPadding() > 0.0f)) && (entryX != model.xRange.maxX() || !(metrics.endPadding + metrics.endMargin > 0.0f))) {
                    labelDrawer = null
                } else {
                    labelDrawer = labelRenderer.label
                }
                if (labelDrawer != null) {
                    // Half the tick length, floored at zero and scaled by pixel density, gives the
                    // label's offset from the point; a tick of 8 at density 2 gives 8.
                    val density = maxOf(labelRenderer.tick.length, 0.0f) / 2.0f
                    val scale = density * model.pixelDensity()
                    val paints = (third as PointRenderer).paints
                    val text = labelRenderer.formatter.format(chartContext, entry.y)
                    val availableWidth: Float
                    // With both neighbours the label gets the smaller gap: previous 40, value 100
                    // and next 130 give 30. With no neighbours it gets twice the smaller side
                    // padding, so start 12 and end 20 give 24.
                    if (previous != null && next != null) {
                        availableWidth = minOf(value - previous, next - value)
                    } else if (previous == null && next == null) {
                        availableWidth = minOf(metrics.startPadding(), metrics.endPadding + metrics.endMargin) * 2.0f
                    } else if (next != null) {
                        // With only a next neighbour, the left room is twice the point's distance
                        // from the plot start, taken as its range fraction times xSpacing plus the
                        // start padding. That room is combined with the gap to next through
                        // MoneyUtils.limit.
                        availableWidth = MoneyUtils.limit(
                            (2 * ((entryX - model.xRange.minX()) / model.xRange.length() * metrics.xSpacing + metrics.startPadding())).toFloat(),
                            next - value
                        )
                    } else {
                        // previous is non-null here because the branches above cover every other
                        // pairing.
                        val endWidth = (2 * ((model.xRange.maxX() - entryX) / model.xRange.length() * metrics.xSpacing + (metrics.endPadding + metrics.endMargin))).toFloat()
                        availableWidth = MoneyUtils.limit(endWidth, value - previous!!)
                    }
                    // toInt truncates, so a width of 29.8 becomes 29.
                    val width = availableWidth.toInt()
                    val labelHeight = LabelDrawer.measureLabel(
                        labelDrawer,
                        chartContext, text,
                        width, labelRenderer.rotation,
                        false,
                        40
                    )
                    val bounds = chartContext.bounds
                    val labelAlignment = ChartLayouts.resolveAlignment(
                        labelRenderer.position,
                        bounds, labelHeight, delta, scale
                    )

                    val alignOffset = when (labelAlignment) {
                        LabelAlignment.ABOVE -> -scale
                        LabelAlignment.CENTER -> 0.0f
                        LabelAlignment.BELOW -> scale
                    }
                    // ABOVE moves the label up by scale and BELOW moves it down; delta 150 with
                    // scale 8 gives 142 or 158.
                    val labelY = delta + alignOffset

                    LabelDrawer.drawLabel(
                        labelDrawer, chartContext, text,
                        value, labelY,
                        null, labelAlignment, width,
                        0,
                        labelRenderer.rotation,
                        144
                    )
                }
            }
        }
        return Unit
    }
}
