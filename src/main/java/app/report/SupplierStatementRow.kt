/*
 * Immutable value holding one supplier statement line's five fields.
 */
package app.report

data class SupplierStatementRow(
    val date: String,
    val reference: String,
    val description: String,
    val amount: Double,
    val type: String,
)
