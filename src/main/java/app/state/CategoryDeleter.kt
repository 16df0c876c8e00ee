package app.state

import kotlinx.coroutines.flow.update

/**
 * Deletes a category, then reports success and clears the error.
 */
internal suspend fun deleteCategory(viewModel: DashboardViewModel, categoryId: String) {
    viewModel.repository.deleteCategory(categoryId)
    // Reached only after the delete returns; a thrown error skips this message.
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Category deleted.", error = "")
    }
}
