package app.state

import kotlinx.coroutines.flow.update

/**
 * Deletes a customer, then reports success and clears the error.
 */
internal suspend fun deleteCustomer(viewModel: DashboardViewModel, customerId: String) {
    viewModel.repository.deleteCustomer(customerId)
    // Runs only once deleteCustomer returns; an exception leaves success unset.
    viewModel.CloseArrivalDetailOverlay.update {
        it.copy(success = "Customer deleted.", error = "")
    }
}
