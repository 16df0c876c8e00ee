package app.report

import app.sync.PurchaseDraftLine

/**
 * Applies text typed into one field of a purchase draft line and reports the updated line.
 * [kind] picks the field: 0 batch number, 1 expiry date, 2 unit cost, anything else quantity.
 * Numbers that do not parse keep the previous value.
 */
class FieldChangeHandler(
    val onValueChange: (PurchaseDraftLine) -> Unit,
    val baseItem: PurchaseDraftLine,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                // Text fields are copied exactly as typed, with no trimming, and empty text is
                // accepted.
                val updated = baseItem.copy(batchNumber = p1)
                onValueChange(updated)
            }
            1 -> {
                val updated = baseItem.copy(expiryDate = p1)
                onValueChange(updated)
            }
            2 -> {
                // Text that is not a number, such as "", "abc" or "1,5", keeps the previous cost,
                // while "2.50" sets 2.5.
                val parsed = p1.toDoubleOrNull()
                val updated = baseItem.copy(unitPrice = parsed ?: baseItem.unitPrice)
                onValueChange(updated)
            }
            else -> {
                // Any kind outside 0–2 edits quantity, using the same fallback.
                val parsed = p1.toDoubleOrNull()
                val updated = baseItem.copy(quantity = parsed ?: baseItem.quantity)
                onValueChange(updated)
            }
        }
    }
}
