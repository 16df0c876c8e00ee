// Stand-in for Vico's CartesianChart under its minified name; d, o and c measure a model's ranges through updateRanges.
package E4

import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.MutableCartesianChartRanges

typealias e_2 = CartesianChart

class RangeTarget { @JvmField var J: MutableCartesianChartRanges? = null }

val e_2.d get() = { model: CartesianChartModel -> MutableCartesianChartRanges().also { updateRanges(it, model) }.xStep }
val e_2.o get() = RangeTarget()
fun e_2.c(model: CartesianChartModel, target: RangeTarget) = updateRanges(target.J!!, model)
