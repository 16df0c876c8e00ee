/*
 * Creates a customer through the repository and selects it by storing its localKey as
 * customerPostId. The status text depends on whether the record is still pending sync.
 */
package app.state

import kotlinx.coroutines.flow.update

class CreateCustomerJob(
    private val viewModel: DashboardViewModel,
    private val customerName: String,
    private val phone: String,
    private val email: String,
) {
    suspend operator fun invoke() {
        // If createCustomer throws, uiState is left untouched.
        val customer = viewModel.repository.createCustomer(
            name = customerName,
            phone = phone,
            email = email,
            includeProducts = viewModel.readOnlyState.value.shellOffline,
        )
        viewModel.uiState.update {
            it.copy(
                status = if (customer.pendingSync) "Customer saved offline and selected." else "Customer created and selected.",
                error = "",
                customerPostId = customer.localKey,
            )
        }
    }
}
