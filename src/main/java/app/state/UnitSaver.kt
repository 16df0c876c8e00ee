/*
 * Saves a catalog unit through the repository with the values captured at construction. Once the
 * save returns, it sets "Unit saved." and clears any error.
 */
package app.state

import kotlinx.coroutines.flow.update

class UnitSaver(private val viewModel: AppViewModel, private val localKey: String?, private val name: String, private val symbol: String, private val unitType: String, private val conversionFactor: Double, private val active: Boolean, private val localOnly: Boolean) {
    suspend fun save(){
        viewModel.repository.saveCatalogUnit(localKey, name, symbol, unitType, conversionFactor, active, localOnly)
        viewModel.uiState.update { it.copy(message = "Unit saved.", error = "") }
    }
}
