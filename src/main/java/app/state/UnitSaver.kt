package app.state

import kotlinx.coroutines.flow.update

class UnitSaver(private val viewModel: AppViewModel, private val name: String, private val code: String, private val plural: String, private val description: String, private val conversionFactor: Double, private val isBaseUnit: Boolean, private val isActive: Boolean) {
    suspend fun save(){
        viewModel.repository.saveCatalogUnit(name, code, plural, description, conversionFactor, isBaseUnit, isActive)
        // Set only after saveCatalogUnit returns, so a thrown failure keeps the previous message
        // and error.
        viewModel.uiState.update { it.copy(message = "Unit saved.", error = "") }
    }
}
