package app.state

import kotlinx.coroutines.flow.update

suspend fun saveExpenseCoroutine(
    viewModel: DashboardViewModel,
    title: String,
    amount: Double,
    category: String,
    expenseDate: String,
    notes: String,
    paidImmediately: Boolean,
) {
    viewModel.repository.createExpense(
        title = title,
        amount = amount,
        category = category,
        expenseDate = expenseDate,
        notes = notes,
        paidImmediately = paidImmediately,
    )
    // This is set only after createExpense succeeds; a failure propagates and leaves the earlier
    // summary and error untouched.
    viewModel._uiState.update {
        it.copy(summaryMessage = "Expense recorded.", errorMessage = "")
    }
}
