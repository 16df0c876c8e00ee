package app.state

import kotlinx.coroutines.flow.update

class SupplierSaver(private val viewModel: AppViewModel, private val name: String, private val email: String, private val phone: String, private val address: String, private val city: String, private val country: String, private val taxId: String, private val active: Boolean,) {
    suspend fun save(){
        viewModel.repository.upsertSupplier(name, email, phone, address, city, country, taxId, active)
        // Reached only if upsertSupplier returns; clearing error hides any earlier failure once
        // this save succeeds.
        viewModel.uiState.update { it.copy(message = "Supplier saved.", error = "") }
    }
}
