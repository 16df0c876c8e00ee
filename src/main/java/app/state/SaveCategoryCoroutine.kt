/*
 * Saves a category through the repository and then posts a success message with an empty error; if
 * saving throws, the exception propagates and the state is left unchanged.
 */
package app.state

import kotlinx.coroutines.flow.update

suspend fun saveCategoryCoroutine(
    viewModel: DashboardViewModel,
    id: String?,
    name: String,
    description: String,
    status: String,
    offlineOnly: Boolean,
) {
    viewModel.repository.saveCategory(
        id = id,
        name = name,
        description = description,
        status = status,
        offlineOnly = offlineOnly,
    )
    viewModel._uiState.update { it.copy(summaryMessage = "Category saved.", errorMessage = "") }
}
