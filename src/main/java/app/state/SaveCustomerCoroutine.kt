/*
 * Passes customer fields, including localKey and enqueueOnly, unchanged to the repository's
 * saveCustomer, then sets a success message and clears the error; a throwing save skips that
 * update.
 */
package app.state

import kotlinx.coroutines.flow.update

suspend fun saveCustomerCoroutine(
    viewModel: DashboardViewModel,
    name: String,
    email: String,
    phone: String,
    address: String,
    localKey: String?,
    enqueueOnly: Boolean,
) {
    viewModel.repository.saveCustomer(
        name = name,
        email = email,
        phone = phone,
        address = address,
        localKey = localKey,
        enqueueOnly = enqueueOnly,
    )
    viewModel._uiState.update { it.copy(summaryMessage = "Customer saved.", errorMessage = "") }
}
