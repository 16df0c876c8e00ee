package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the suppliers of a workspace into the view model. */
class SuppliersQueryLambda(
    private val viewModel: AppViewModel,
    private val workspaceKey: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Keeps collecting until cancelled. collectLatest drops an unfinished executor run when a
     * newer supplier list arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.querySuppliers(workspaceKey, "suppliers")).collectLatest(SeventhListQueryExecutor(viewModel))
    }
}
