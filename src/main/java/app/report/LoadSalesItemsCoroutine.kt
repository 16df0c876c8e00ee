/*
 * Writes the captured items into the chart state as one line series inside a single transaction,
 * and an item that is not a Number makes the cast throw.
 */
package app.report

import app.chart.ChartState
import kotlinx.coroutines.CoroutineScope
import app.chart.*
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries

class LoadSalesItemsCoroutine(
    val repository: ChartState,
    val items: ArrayList<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.runTransaction { lineSeries { series(items.map { it as Number }) } }
    }
}
