/*
 * Feeds a workspace's inventory adjustments into the view model, handing each list the repository
 * flow emits to SixthListQueryExecutor.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest

/** Collects the inventory adjustments of a workspace into the view model. */
class InventoryAdjustmentsQueryLambda(
    private val viewModel: AppViewModel,
    private val workspaceKey: String,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    /**
     * Suspends for as long as the flow runs; collectLatest cancels handling of an older list when
     * a newer one arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.queryInventoryAdjustments(workspaceKey)).collectLatest(
            SixthListQueryExecutor(viewModel),
        )
    }
}
