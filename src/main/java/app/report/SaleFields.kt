/*
 * Reads a sale's fields from a ReceiptEntity's payloadJson and turns them into display text,
 * totals and a printable ReceiptDocument, plus three small composables that lay the values out.
 * Every field reader goes through saleJson, which parses the payload afresh on each call and
 * yields null for invalid JSON, so the readers fall back to an empty string, 0.0 or an empty list.
 * Money totals and pendingSync come from the entity's own columns, while invoice number, cashier,
 * items and payment status come from the payload first.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.cache.query.ReceiptEntity
import app.common.statusLabel
import app.receipt.ReceiptDocument
import app.state.UiState
import app.util.formatAmount
import androidx.compose.ui.unit.dp
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// A receipt's sale fields: its row, and the sale JSON it keeps (the server's sale, or the payload a queued sale was sent with).

fun saleJson(order: ReceiptEntity): JSONObject? = runCatching { JSONObject(order.payloadJson) }.getOrNull()

/**
 * takeUnless(isNull) makes a missing key or a JSON null read as an empty string.
 */
fun getStringField(order: ReceiptEntity, key: String): String = saleJson(order)?.takeUnless { it.isNull(key) }?.optString(key).orEmpty()

/**
 * A missing key, a non-numeric value or NaN all read as 0.0.
 */
fun getNumericField(order: ReceiptEntity, key: String): Double = saleJson(order)?.optDouble(key, 0.0)?.takeUnless { it.isNaN() } ?: 0.0

/**
 * A missing items array gives an empty list, and entries that are not JSON objects are skipped.
 */
fun saleItems(order: ReceiptEntity): List<JSONObject> =
    saleJson(order)?.optJSONArray("items")?.let { items -> (0 until items.length()).mapNotNull { items.optJSONObject(it) } }.orEmpty()

val ReceiptEntity.date: Long get() = createdAt
val ReceiptEntity.totalAmount: Double get() = total
val ReceiptEntity.balanceDue: Double get() = balance
val ReceiptDocument.invoiceNumber: String get() = reference
val ReceiptDocument.cashierName: String get() = cashier
val ReceiptDocument.customerName: String get() = customer

/** The server's invoice number; a sale still queued shows its local reference. */
fun getInvoiceNumber(order: ReceiptEntity): String = getStringField(order, "invoice_number").ifBlank { order.serverReference ?: order.localReference }

/**
 * A fixed Locale.US keeps digits and month names the same on every device; the time zone is the
 * device default.
 */
fun formatTimestamp(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(millis))

/**
 * The same instant as formatTimestamp in a longer form, used for the receipt's date line.
 */
fun formatDate(millis: Long): String = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(Date(millis))

/**
 * Blank when the payload has no cashier; saleReceipt then uses the signed-in user's name.
 */
fun getCashierName(order: ReceiptEntity): String = getStringField(order, "cashier_name")

/** Units sold: 2 and 1.5 give "3.5". */
fun getItemCount(order: ReceiptEntity): String = ProductScreens.quantity(saleItems(order).sumOf { it.optDouble("quantity", 0.0) })

/** The sale's profit when it carries one, else price less cost over the lines that carry a cost. */
fun computeProfit(order: ReceiptEntity): Double = saleJson(order)?.takeIf { it.has("profit") }?.optDouble("profit", 0.0)
    ?: saleItems(order).filter { it.has("cost_price") }.sumOf { (it.optDouble("unit_price", 0.0) - it.optDouble("cost_price", 0.0)) * it.optDouble("quantity", 0.0) }

/**
 * Reads the entity's status column, not the payload.
 */
fun getSaleStatus(order: ReceiptEntity): String = statusLabel(order.status)

/**
 * A payment_status in the payload wins; otherwise it is derived from the columns, so balance 0
 * gives "paid", balance 30 with paid 20 gives "partial", and paid 0 gives "unpaid".
 */
fun getPaymentStatus(order: ReceiptEntity): String = statusLabel(getStringField(order, "payment_status").ifBlank {
    if (order.balance <= 0.0) "paid" else if (order.paid > 0.0) "partial" else "unpaid"
})

/**
 * A sale still waiting to sync shows "Queued" whatever its status says.
 */
fun saleBadgeText(order: ReceiptEntity): String = if (order.pendingSync) "Queued" else getSaleStatus(order)

/**
 * A blank or missing method reads as cash.
 */
fun paymentMethodText(order: ReceiptEntity): String = statusLabel(getStringField(order, "payment_method").ifBlank { "cash" })

/** The printable receipt of a sale: its lines read "name|qty|amount". */
fun saleReceipt(state: UiState, order: ReceiptEntity): ReceiptDocument = ReceiptDocument(
    state.companyName, getInvoiceNumber(order), formatDate(order.createdAt), getCashierName(order).ifBlank { state.userName },
    getStringField(order, "branch_name").ifBlank { state.branchName }, order.customerName,
    formatAmount(saleJson(order)?.optDouble("subtotal", order.total) ?: order.total), formatAmount(getNumericField(order, "discount_amount")),
    formatAmount(getNumericField(order, "tax_amount")), formatAmount(order.total), formatAmount(order.paid), formatAmount(order.balance),
    paymentMethodText(order), if (order.status == "voided") "Voided" else getPaymentStatus(order),
    saleItems(order).map { item ->
        val quantity = item.optDouble("quantity", 0.0)
        "${item.optString("product_name").ifBlank { "Item" }}|${ProductScreens.quantity(quantity)}|${formatAmount(item.optDouble("subtotal", item.optDouble("unit_price", 0.0) * quantity))}"
    },
    state.shell?.branding?.footerText.orEmpty().ifBlank { state.config?.documentBranding?.receiptFooter.orEmpty() },
    state.shell?.branding?.receiptPoweredByText ?: state.config?.documentBranding?.receiptPoweredByText.orEmpty(),
    "RECEIPT",
)

@Composable
fun InfoBadge(text: String) {
    // Clipping before the background gives the badge rounded corners, and the padding sits inside
    // the colored area.
    Text(text, Modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 10.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelMedium)
}

@Composable
fun LabeledValue(label: String, value: String) {
    // A blank value shows "-" so the label never stands over an empty line.
    Column {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        Text(value.ifBlank { "-" }, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun DynamicPaymentRow(label: String, value: String, emphasized: Boolean = false, color: Color = Color.Unspecified) {
    // The label takes all the spare width, which pushes the value to the right edge; emphasized
    // rows bold both sides, and a null weight keeps the style's default.
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f), fontWeight = if (emphasized) FontWeight.SemiBold else null)
        Text(value, color = color, fontWeight = if (emphasized) FontWeight.Bold else null)
    }
}
