package app.state

import kotlinx.coroutines.flow.update

class ProductUpdateJob(
    private val viewModel: DashboardViewModel,
    private val productId: String,
    private val productName: String,
    private val sku: String,
    private val barcode: String,
    private val category: String,
    private val brand: String,
    private val description: String,
    private val unit: String,
    private val notes: String,
    private val reference: String,
    private val code: String,
    private val price: Double,
    private val cost: Double,
    private val taxRate: Double,
    private val currency: String,
    private val taxable: Boolean,
    private val active: Boolean,
    private val trackStock: Boolean,
    private val archived: Boolean,
    private val locale: String,
    private val timeZone: String,
    private val online: Boolean,
) {
    suspend operator fun invoke() {
        // The code field is saved as nfcTagId. If saveProduct throws, the status update below
        // never runs and the state is left as it was.
        viewModel.repository.saveProduct(
            productId = productId,
            name = productName,
            sku = sku,
            barcode = barcode,
            category = category,
            brand = brand,
            description = description,
            unit = unit,
            notes = notes,
            reference = reference,
            nfcTagId = code,
            price = price,
            cost = cost,
            taxRate = taxRate,
            currency = currency,
            taxable = taxable,
            active = active,
            trackStock = trackStock,
            archived = archived,
            locale = locale,
            timeZone = timeZone,
            online = online,
        )
        // This clears any earlier error so that only the success status shows.
        viewModel.uiState.update { it.copy(status = "Product updated.", error = "") }
    }
}
