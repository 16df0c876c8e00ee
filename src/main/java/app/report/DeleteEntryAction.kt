/*
 * Deletes a finance record through the view model when invoked. Kind 0 hands runWithStatus an
 * expense-deletion task, and any other kind, negatives included, gets a supplier-deletion task.
 * Each task is built from the record's localKey and the item's offline-mode flag, and the shared
 * state is then set to null.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.cache.query.FinanceRecordEntity
import app.callbacks.Action
import app.state.DashboardViewModel
import app.state.DeleteExpenseLambda
import app.state.DeleteSupplierLambda
import app.state.UiState

class DeleteEntryAction(
        val viewModel: DashboardViewModel,
        val key: FinanceRecordEntity,
        val item: UiState,
        val state: MutableState<Any?>,
        val kind: Int
) : Action {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                viewModel.runWithStatus(
                        "Deleting expense...",
                        DeleteExpenseLambda(
                                viewModel,
                                key.localKey,
                                item.offlineModeEnabled,
                                null
                        )
                )
                // Set once runWithStatus returns; nothing here waits for or checks the deletion's
                // result.
                state.value = null
            }

            else -> {
                viewModel.runWithStatus(
                        "Deleting supplier...",
                        DeleteSupplierLambda(
                                viewModel,
                                key.localKey,
                                item.offlineModeEnabled,
                                null
                        )
                )
                state.value = null
            }
        }
        return Unit
    }
}
