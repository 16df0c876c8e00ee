/*
 * Records an expense through the repository's createExpense with every field passed unchanged;
 * only after it returns does the state get a success message and an empty error, so a throw leaves
 * state alone.
 */
package app.state

import kotlinx.coroutines.flow.update

suspend fun saveExpenseCoroutine(
    viewModel: DashboardViewModel,
    date: String,
    amount: Double,
    category: String,
    description: String,
    reference: String,
    localOnly: Boolean,
) {
    viewModel.repository.createExpense(
        date = date,
        amount = amount,
        category = category,
        description = description,
        reference = reference,
        localOnly = localOnly,
    )
    viewModel._uiState.update {
        it.copy(summaryMessage = "Expense recorded.", errorMessage = "")
    }
}
