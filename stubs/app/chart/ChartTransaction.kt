// Stand-in for Vico's CartesianChartModelProducer.Transaction under a readable name; partials.add(p) adds a layer partial.
package app.chart

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerModel

typealias ChartTransaction = CartesianChartModelProducer.Transaction

class Partials(private val transaction: ChartTransaction) {
    fun add(partial: CartesianLayerModel.Partial) = transaction.add(partial)
}

val ChartTransaction.partials get() = Partials(this)
