/*
 * Creates a product through the repository from the values captured at construction, then sets a
 * success message on the UI state.
 */
package app.state

import kotlinx.coroutines.flow.update

class ProductSaver(private val presenter: AppViewModel, private val name: String, private val sku: String, private val barcode: String, private val category: String, private val unit: String, private val genericName: String, private val dosageForm: String, private val description: String, private val itemType: String, private val serialTracking: String, private val price: Double, private val cost: Double, private val minStock: Double, private val discount: Double, private val status: String, private val isActive: Boolean, private val isTaxable: Boolean, private val trackStock: Boolean, private val isFavorite: Boolean, private val imageUri: String?, private val imageData: String?, private val isFeatured: Boolean) {
    suspend fun save(){
        // The values are passed by position in the constructor's order, so adding or reordering a
        // parameter means changing both lists to match.
        presenter.repository.createProduct(name, sku, barcode, category, unit, genericName, dosageForm, description, itemType, serialTracking, price, cost, minStock, discount, status, isActive, isTaxable, trackStock, isFavorite, imageUri, imageData, isFeatured)
        // This runs only after createProduct returns; if that call throws, no message is set. Any
        // earlier error text is cleared.
        presenter.uiState.update { it.copy(message = "Product saved.", error = "") }
    }
}
