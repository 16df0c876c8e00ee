/*
 * One product's report row: identity, category, quantity, revenue and profit.
 */
package app.report

data class ProductPerformanceRow(
    val name: String,
    val sku: String,
    val category: String,
    val quantity: Double,
    val revenue: Double,
    val profit: Double
)
