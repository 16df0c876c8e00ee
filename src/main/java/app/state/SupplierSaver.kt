/*
 * Inserts or updates a supplier through the repository, then sets a success message. A null
 * localKey is passed to upsertSupplier as it is.
 */
package app.state

import kotlinx.coroutines.flow.update

class SupplierSaver(private val viewModel: AppViewModel, private val localKey: String?, private val name: String, private val contactPerson: String, private val phone: String, private val email: String, private val address: String, private val status: String, private val forceFailure: Boolean,) {
    suspend fun save(){
        viewModel.repository.upsertSupplier(localKey, name, contactPerson, phone, email, address, status, forceFailure)
        // This is reached only if upsertSupplier returns without throwing, and it clears any
        // earlier error.
        viewModel.uiState.update { it.copy(message = "Supplier saved.", error = "") }
    }
}
