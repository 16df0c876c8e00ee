/*
 * Feeds a workspace's suppliers into the view model, querying the repository with the "suppliers"
 * collection name and passing each emitted list to SeventhListQueryExecutor.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest

/** Collects the suppliers of a workspace into the view model. */
class SuppliersQueryLambda(
    private val viewModel: AppViewModel,
    private val workspaceKey: String,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AppViewModel, workspaceKey: String, c: Continuation<*>?) : this(viewModel, workspaceKey)
    /**
     * collectLatest abandons handling of an older list once a newer one arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.querySuppliers(workspaceKey, "suppliers")).collectLatest(SeventhListQueryExecutor(viewModel))
    }
}
