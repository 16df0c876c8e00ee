package app.state

import kotlinx.coroutines.flow.update

/**
 * Positional arguments, many sharing a type: swapping two Strings or Doubles still compiles.
 */
class ProductSaver(private val viewModel: AppViewModel, private val name: String, private val sku: String, private val category: String, private val unit: String, private val barcode: String, private val description: String, private val imageUrl: String, private val brand: String, private val notes: String, private val tags: String, private val price: Double, private val cost: Double, private val taxRate: Double, private val stock: Double, private val currency: String, private val active: Boolean, private val trackStock:Boolean, private val taxable: Boolean, private val featured: Boolean, private val workspaceKey: String, private val supplierId: String, private val forceSync: Boolean) {
    suspend fun save(){
        viewModel.repository.createProduct(name, sku, category, unit, barcode, description, imageUrl, brand, notes, tags, price, cost, taxRate, stock, currency, active, trackStock, taxable, featured, workspaceKey, supplierId, forceSync)
        // Reached only if createProduct returns; a thrown failure leaves message and error
        // unchanged.
        viewModel.uiState.update { it.copy(message = "Product saved.", error = "") }
    }
}
