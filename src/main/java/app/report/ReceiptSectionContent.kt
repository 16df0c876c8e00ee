/*
 * Draws one of three receipt cards with Compose: sale details, a totals summary, or a payment
 * breakdown, picked by the section value. Most displayed amounts and names come from the
 * ActionArgument. The ReceiptEntity decides which optional rows appear and supplies the date, the
 * payment method and any split payments. The class is called like a function with a ColumnScope
 * and keeps no state beyond its three constructor values, so each recomposition rebuilds the card
 * from them.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.action.ActionArgument
import app.cache.query.ReceiptEntity
import app.util.formatAmount
import java.util.Locale

/**
 * Content of a receipt detail card. [section] selects the card:
 * 0 = sale details, 1 = summary, anything else = payment.
 */
class ReceiptSectionContent(
    val order: ReceiptEntity,
    val invoice: ActionArgument,
    val section: Int
) {
    /**
     * Takes the two objects in the opposite order and always fixes section to 1, so this
     * constructor can only build the summary card.
     */
    constructor(invoice: ActionArgument, order: ReceiptEntity) : this(order, invoice, 1)

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only 0 and 1 are matched exactly; any other value, negative ones included, falls through
        // to the payment card.
        when (section) {
            0 -> Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Sale Details",
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The badge column is end-aligned, so the sale badge and the payment badge
                        // line up on the right edge next to the title.
                        InfoBadge(saleBadgeText(order))
                        InfoBadge("Payment: " + paymentMethodText(order))
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    // Both columns have weight 1f, so they split the row's width evenly whatever
                    // the label lengths.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(18.dp)
                    ) {
                        LabeledValue("Invoice Number", invoice.invoiceNumber)
                        LabeledValue("Cashier", invoice.cashierName)
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(18.dp)
                    ) {
                        LabeledValue("Date", formatDate(order.date))
                        LabeledValue("Customer", invoice.customerName)
                    }
                }
            }
            1 -> Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = "Summary",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                DynamicPaymentRow("Subtotal", invoice.subtotal)
                // Whether the row appears depends on the order's stored discount_amount, but the
                // text shown is invoice.discount. A zero or negative stored discount hides the row
                // even if invoice.discount is non-empty.
                if (getNumericField(order, "discount_amount") > 0.0) {
                    DynamicPaymentRow("Discount", invoice.discount)
                }
                DynamicPaymentRow("Tax (VAT)", invoice.tax)
                HorizontalDivider()
                // Total is drawn emphasised in a fixed orange that does not follow the theme,
                // unlike Balance Due below.
                DynamicPaymentRow("Total", invoice.total, true, Color(0xFFEA580C))
            }
            else -> Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = "Payment",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                // Split payments come from the sale's JSON; otherwise one row with the sale's own method.
                val payments = saleJson(order)?.optJSONArray("payments")
                // Each JSON entry becomes a (method, formatted amount) pair. Entries that are not
                // objects are dropped by mapNotNull, a missing method becomes "cash", and a
                // missing amount becomes 0.0. For example, {"payment_method":"card","amount":12.5}
                // gives "Card" paired with formatAmount(12.5).
                val paymentRows: List<Pair<String, String>> =
                    if (payments != null && payments.length() > 0) {
                        (0 until payments.length()).mapNotNull { index ->
                            payments.optJSONObject(index)?.let { payment ->
                                val method = payment.optString("payment_method", "cash").replaceFirstChar {
                                    // Only the first character is changed, using US-locale casing
                                    // so the result does not depend on the device locale.
                                    // "bank_transfer" becomes "Bank_transfer", and a method that
                                    // already starts with a capital is left unchanged.
                                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                                }
                                method to formatAmount(payment.optDouble("amount", 0.0))
                            }
                        }
                    } else {
                        // Used when the sale JSON has no payments array or the array is empty. A
                        // blank stored method falls back to "cash".
                        var method = "cash"
                        val storedMethod = getStringField(order, "payment_method")
                        if (!storedMethod.isBlank()) {
                            method = storedMethod
                        }
                        method = method.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                        }
                        // Exactly one row is produced here, and it carries the order's whole total
                        // amount.
                        listOf(method to formatAmount(order.totalAmount))
                    }
                for ((method, amount) in paymentRows) {
                    DynamicPaymentRow(method, amount)
                }
                HorizontalDivider()
                // Paid is always shown. Balance Due appears only when the order's balanceDue is
                // positive, although the text it shows comes from invoice.balance.
                DynamicPaymentRow("Paid", invoice.paid, true, Color(0xFF16A34A))
                if (order.balanceDue > 0.0) {
                    DynamicPaymentRow("Balance Due", invoice.balance, true, MaterialTheme.colorScheme.error)
                }
            }
        }
    }
}
