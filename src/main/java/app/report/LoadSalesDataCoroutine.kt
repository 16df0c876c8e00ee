/*
 * A suspending block that turns a value read from the list scroll state into a flow and hands each
 * new value to a sales-data collector.
 */
package app.report

import androidx.compose.runtime.snapshotFlow
import app.scroll.ListScrollState
import app.state.DashboardViewModel
import app.state.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadSalesDataCoroutine(
    val store: ListScrollState,
    val loader: UiState,
    val filter: DashboardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a collection still running for an older value when a newer one
        // arrives.
        snapshotFlow(ReportValueProvider(2, store)).collectLatest(SalesDataCollector(loader, filter, null))
    }
}
