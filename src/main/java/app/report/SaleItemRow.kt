/*
 * Holds one sale line's product, unit, quantity, price and total as text.
 */
package app.report

data class SaleItemRow(
    val product: String,
    val unit: String,
    val quantity: String,
    val price: String,
    val total: String,
)
