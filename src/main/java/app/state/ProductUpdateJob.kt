/*
 * Saves an edited product through repository.saveProduct and then reports success in uiState.
 */
package app.state

import kotlinx.coroutines.flow.update

class ProductUpdateJob(
    private val presenter: DashboardViewModel,
    private val productId: String,
    private val name: String,
    private val sku: String,
    private val barcode: String,
    private val category: String,
    private val unit: String,
    private val genericName: String,
    private val dosageForm: String,
    private val description: String,
    private val itemType: String,
    private val serialTracking: String,
    private val price: Double,
    private val cost: Double,
    private val discount: Double,
    private val status: String,
    private val isActive: Boolean,
    private val isTaxable: Boolean,
    private val trackStock: Boolean,
    private val isFavorite: Boolean,
    private val imageUri: String?,
    private val imageData: String?,
    private val isFeatured: Boolean,
) {
    /**
     * This getter only aliases presenter, so viewModel and presenter always refer to the same
     * instance.
     */
    private val viewModel get() = presenter

    suspend operator fun invoke() {
        // Each constructor field goes to exactly one saveProduct parameter, and several go under a
        // different name. For example, discount is passed as minStockLevel, isActive as
        // trackInventory, and isFeatured as offlineRequested. Any change on either side must
        // follow this pairing rather than the names. imageUri and imageData are nullable and are
        // passed through as they are.
        viewModel.repository.saveProduct(
            localProductKey = productId,
            productName = name,
            sku = sku,
            barcode = barcode,
            category = category,
            unit = unit,
            genericName = genericName,
            dosageForm = dosageForm,
            description = description,
            itemType = itemType,
            serialTrackingMode = serialTracking,
            sellingPrice = price,
            costPrice = cost,
            minStockLevel = discount,
            status = status,
            trackInventory = isActive,
            requiresBatch = isTaxable,
            allowDecimalQty = trackStock,
            isControlled = isFavorite,
            imageUri = imageUri,
            imageBase64 = imageData,
            offlineRequested = isFeatured,
        )
        // This runs only after saveProduct returns normally. If it throws, the status and error
        // are left as they were.
        viewModel.uiState.update { it.copy(status = "Product updated.", error = "") }
    }
}
