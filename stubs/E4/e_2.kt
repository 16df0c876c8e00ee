// Vico's CartesianChart under its minified member names; d, o and c measure a model's ranges through updateRanges.
package E4

import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.MutableCartesianChartRanges

class RangeTarget { @JvmField var J: MutableCartesianChartRanges? = null }

val CartesianChart.d get() = { model: CartesianChartModel -> MutableCartesianChartRanges().also { updateRanges(it, model) }.xStep }
val CartesianChart.o get() = RangeTarget()
fun CartesianChart.c(model: CartesianChartModel, target: RangeTarget) = updateRanges(target.J!!, model)
