package app.state

import kotlinx.coroutines.flow.update

suspend fun saveCategoryCoroutine(
    viewModel: DashboardViewModel,
    name: String,
    code: String,
    description: String,
    parentId: String,
    isActive: Boolean,
) {
    viewModel.repository.saveCategory(
        name = name,
        code = code,
        description = description,
        parentId = parentId,
        isActive = isActive,
    )
    // This is reached only when saveCategory returns; an exception propagates with no message set
    // here.
    viewModel._uiState.update { it.copy(summaryMessage = "Category saved.", errorMessage = "") }
}
