/*
 * Deletes one expense through the repository's generic record deletion, then posts a success
 * message to the shared UI state; if the deletion throws, the state write is skipped.
 */
package app.state

import app.sync.MultiFunction
import kotlin.coroutines.Continuation

/** Deletes an expense and reports the result in the UI state. */
class DeleteExpenseLambda(
    private val viewModel: AppViewModel,
    private val expenseId: String,
    private val queueLocally: Boolean,
) : suspend () -> Unit {
    constructor(viewModel: AppViewModel, localKey: String, queueLocally: Boolean, c: Continuation<*>?) : this(viewModel, localKey, queueLocally)
    override suspend fun invoke() {
        viewModel.repository.deleteRecord(expenseId, "expenses", "expense", "delete", MultiFunction(0) as (Long) -> String, queueLocally)
        val state = viewModel.uiState
        // compareAndSet only succeeds if no other writer replaced the state after it was read, so
        // losing a race retries with the newer value.
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        info = "Expense deleted.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
