// Stand-in for Vico's CartesianValueFormatter under its minified name: implementers give a(context, value).
package G4

import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter

interface v : CartesianValueFormatter {
    fun a(context: CartesianMeasuringContext, value: Double): String
    override fun format(context: CartesianMeasuringContext, value: Double, verticalAxisPosition: Axis.Position.Vertical?) = a(context, value)
}
