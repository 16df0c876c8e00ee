// Stand-in for Vico's CartesianChartModelProducer under a readable name; runTransaction also takes a plain one-argument block.
package app.chart

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer

typealias ChartState = CartesianChartModelProducer

suspend fun ChartState.runTransaction(block: (Any?) -> Any?) = runTransaction { block(this) }
