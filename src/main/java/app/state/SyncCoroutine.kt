/*
 * Runs a sync in the chosen mode and drives a task list in the UI state: an optional upload of
 * queued offline work, then an optional download, then a summary. Repair runs both steps with the
 * full-pull flag, while Both runs them without it. Task keys are plain strings that must match the
 * rows built by buildSyncTasks. Any exception reports its text both to failPendingTasks and to
 * errorMessage.
 */
package app.state

import app.sync.DownloadSummary
import app.sync.PushResult
import app.sync.SyncMode
import kotlinx.coroutines.flow.update

suspend fun syncCoroutine(viewModel: DashboardViewModel, mode: SyncMode) {
    // The title shown above the task list. Because this when has no else branch, adding a mode
    // means adding a title here.
    val message = when (mode) {
        SyncMode.Upload -> "Sync to Web"
        SyncMode.Download -> "Sync to App"
        SyncMode.Both -> "Sync Changes"
        SyncMode.Repair -> "Repair Full Sync"
    }
    viewModel._uiState.update {
        it.copy(
            summaryMessage = "",
            errorMessage = "",
            isSyncing = true,
            syncTitle = message,
            syncTasks = viewModel.buildSyncTasks(mode),
        )
    }

    // Repair counts as both directions; Upload and Download each select one.
    val doUpload = mode == SyncMode.Upload || mode == SyncMode.Both || mode == SyncMode.Repair
    val doDownload = mode == SyncMode.Download || mode == SyncMode.Both || mode == SyncMode.Repair
    val useFullPull = mode == SyncMode.Repair
    // Used in every pull detail and in the summary: "Downloaded" for a full pull, "Updated"
    // otherwise.
    val verb = if (useFullPull) "Downloaded" else "Updated"

    // These stay null when their step is skipped, so the summary mentions only the steps that ran.
    var pushResult: PushResult? = null
    var pullSummary: DownloadSummary? = null
    try {
        if (doUpload) {
            viewModel.updateTask("push_queue", SyncStatus.Running, 0f, "Checking queued offline work...")
            // The queue is always pushed in upload mode, whatever the sync mode is
            val push = viewModel.repository.pushData(SyncMode.Upload) { current, total ->
                viewModel._uiState.update {
                    // A zero total shows half progress instead of 0/0, which would give NaN; for
                    // example, 3 of 4 gives 0.75.
                    it.copy(syncTasks = it.syncTasks.updateTask("push_queue", SyncStatus.Running, if (total == 0) .5f else current.toFloat() / total, "$current of $total"))
                }
            }
            // The task is Done only when nothing failed; one failure marks it Failed, but the sync
            // carries on.
            viewModel.updateTask("push_queue", if (push.failed == 0) SyncStatus.Done else SyncStatus.Failed, 1f, "Uploaded ${push.uploaded}; failed ${push.failed}.")
            pushResult = push
        }
        if (doDownload) {
            // All ten pull rows are marked Running before the single pullData call, whose progress
            // goes through updatePullProgress.
            viewModel.updateTask("pull_products", SyncStatus.Running, 0f, "Preparing product download...")
            viewModel.updateTask("pull_categories", SyncStatus.Running, 0f, "Preparing category download...")
            viewModel.updateTask("pull_customers", SyncStatus.Running, 0f, "Preparing customer download...")
            viewModel.updateTask("pull_held", SyncStatus.Running, 0f, "Preparing held sales download...")
            viewModel.updateTask("pull_sales", SyncStatus.Running, 0f, "Preparing sales history download...")
            viewModel.updateTask("pull_suppliers", SyncStatus.Running, 0f, "Preparing suppliers download...")
            viewModel.updateTask("pull_purchases", SyncStatus.Running, 0f, "Preparing purchases download...")
            viewModel.updateTask("pull_expenses", SyncStatus.Running, 0f, "Preparing expenses download...")
            viewModel.updateTask("pull_payments", SyncStatus.Running, 0f, "Preparing payments download...")
            viewModel.updateTask("pull_transfers", SyncStatus.Running, 0f, "Preparing transfers download...")
            val pull = viewModel.repository.pullData(useFullPull) { current, total ->
                viewModel.updatePullProgress(current, total)
            }
            pullSummary = pull
            viewModel.updateTask("pull_products", SyncStatus.Done, 1f, "$verb ${pull.products} product(s).")
            // Singular only for exactly one: 1 gives "category", while 0 or 2 give "categories".
            viewModel.updateTask("pull_categories", SyncStatus.Done, 1f, "$verb ${pull.categories} categor${if (pull.categories == 1) "y" else "ies"}.")
            viewModel.updateTask("pull_customers", SyncStatus.Done, 1f, "$verb ${pull.customers} customer(s).")
            viewModel.updateTask("pull_held", SyncStatus.Done, 1f, "$verb ${pull.heldSales} held sale(s).")
            viewModel.updateTask("pull_sales", SyncStatus.Done, 1f, "$verb ${pull.sales} sale(s).")
            // These four rows carry no count; pull.finance is shown only on the transfers row.
            viewModel.updateTask("pull_suppliers", SyncStatus.Done, 1f, "$verb suppliers for offline use.")
            viewModel.updateTask("pull_purchases", SyncStatus.Done, 1f, "$verb purchases for offline use.")
            viewModel.updateTask("pull_expenses", SyncStatus.Done, 1f, "$verb expenses for offline use.")
            viewModel.updateTask("pull_payments", SyncStatus.Done, 1f, "$verb payments for offline use.")
            viewModel.updateTask("pull_transfers", SyncStatus.Done, 1f, "$verb ${pull.finance} finance record(s).")
            // Clear the download progress indicator
            viewModel._uiState.update { it.copy(pullProgress = null) }
        }
        val summary = buildString {
            append("Sync completed.")
            pushResult?.let { append(" Uploaded ${it.uploaded}.") }
            pullSummary?.let {
                // The total also adds units, which has no task row; for example, 2 products and 3
                // customers with the other counts at zero gives "Updated 5."
                append(" $verb ${it.products + it.customers + it.heldSales + it.categories + it.units + it.sales + it.finance}.")
            }
        }
        viewModel._uiState.update { it.copy(summaryMessage = summary, errorMessage = "") }
    } catch (error: Exception) {
        // summaryMessage stays empty from the start of the sync, so after a failure only the error
        // is shown.
        viewModel.failPendingTasks(viewModel.errorMessage(error))
        viewModel._uiState.update { it.copy(errorMessage = viewModel.errorMessage(error)) }
    }
}
