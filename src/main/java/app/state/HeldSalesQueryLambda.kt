/*
 * Feeds a workspace's held sales into the view model, passing each list from the repository flow
 * to FifthListQueryExecutor.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest

/** Collects the held sales of a workspace into the view model. */
class HeldSalesQueryLambda(
    private val viewModel: AppViewModel,
    private val workspaceKey: String,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    /**
     * collectLatest abandons handling of an older list once a newer one arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.queryHeldSales(workspaceKey)).collectLatest(
            FifthListQueryExecutor(viewModel),
        )
    }
}
