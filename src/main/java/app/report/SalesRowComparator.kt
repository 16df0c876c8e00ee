/*
 * Comparators for sorting sales data: table rows are compared by one column and receipts by a
 * named sort key, and each result is negated when its ascending flag is false. Both the key and
 * the flag are State values read on every comparison, so a change to either applies on the next
 * sort without building a new instance. A third mode does no comparing and instead forwards a
 * gesture offset and amount to stored callbacks.
 */
package app.report

import androidx.compose.runtime.IntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.cache.query.ReceiptEntity

// Two-argument callback; kinds 0 and 1 compare table rows or sales, the rest forwards a gesture.
class SalesRowComparator(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Puts the ascending flag in first and the key in second, which is the slot layout kind 1
     * reads.
     */
    constructor(sortKey: State<*>, ascending: State<*>) : this(ascending, 1, sortKey)

    override fun invoke(left: Any?, right: Any?): Any? {
        when (kind) {
            0 -> {
                val a = left as List<*>
                val b = right as List<*>
                // A null cell or a column index past the end of the row becomes an empty string,
                // while a cell that is not a String fails the cast.
                val columnState = first as IntState
                val card = a.getOrNull(columnState.intValue) as String? ?: ""
                val next = b.getOrNull(columnState.intValue) as String? ?: ""

                // Numeric cells compare by value, anything else as text
                val cardNumber = card.toDoubleOrNull()
                val nextNumber = next.toDoubleOrNull()
                // Both cells must parse as numbers, so "10" against "9" compares 10.0 with 9.0 and
                // is positive, whereas as text "10" would sort first.
                val compare = if (cardNumber != null && nextNumber != null) {
                    cardNumber.compareTo(nextNumber)
                } else {
                    card.compareTo(next, ignoreCase = true)
                }

                // In kind 0 second holds the ascending flag and first holds the column index, the
                // reverse of the slots kind 1 uses.
                return if (!((second as State<*>).value as Boolean)) -compare else compare
            }
            1 -> {
                val p1 = left as ReceiptEntity
                val p2 = right as ReceiptEntity
                // Unknown keys sort by creation date, invoices without a number use their reference, and
                // unparseable item counts count as 0.
                val compareTo = when ((second as State<*>).value as String) {
                    "customer" -> p1.customerName.compareTo(p2.customerName, ignoreCase = true)
                    "invoice" -> getInvoiceNumber(p1).compareTo(getInvoiceNumber(p2), ignoreCase = true)
                    "total" -> p1.total.compareTo(p2.total)
                    "items" -> (getItemCount(p1).toIntOrNull() ?: 0).compareTo(getItemCount(p2).toIntOrNull() ?: 0)
                    "status" -> getSaleStatus(p1).compareTo(getSaleStatus(p2), ignoreCase = true)
                    "date" -> p1.createdAt.compareTo(p2.createdAt)
                    "profit" -> computeProfit(p1).compareTo(computeProfit(p2))
                    "cashier" -> getCashierName(p1).compareTo(getCashierName(p2), ignoreCase = true)
                    else -> p1.createdAt.compareTo(p2.createdAt)
                }

                // When the flag is false the order flips: totals of 5 and 8 give -1 ascending and
                // 1 descending.
                return if (!((first as State<*>).value as Boolean)) -compareTo else compareTo
            }
            else -> {
                val offset = left as Offset
                val amount = right as Float
                // first may be null; when it is present it is called with null before the gesture
                // is forwarded.
                val callback = first as ((Any?) -> Any?)?
                callback?.invoke(null)
                (second as (Any?, Any?) -> Any?).invoke(amount, offset)
                return Unit
            }
        }
    }
}
