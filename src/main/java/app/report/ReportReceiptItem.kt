/*
 * Holds a receipt item's name with numeric quantity, total and unit cost.
 */
package app.report

data class ReportReceiptItem(
        val name: String,
        val quantity: Double,
        val total: Double,
        val unitCost: Double
)
