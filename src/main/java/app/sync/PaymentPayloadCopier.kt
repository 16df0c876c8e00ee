/*
 * Writes an updated payment state into a JSON object builder, reading from a record's server
 * payload. The paid and pending amounts each grow by the payment, capped at the total, and the
 * balance, status and payment list are recomputed.
 */
package app.sync

import app.cache.query.FinanceRecordEntity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun JsonObject.numberField(key: String) = SyncRepository.readDouble(this, key)
private fun JsonObject.arrayField(key: String) = SyncRepository.readArray(this, key)

/** Copies a record's server payload with one more payment applied. */
class PaymentPayloadCopier(
    syncRepository: SyncRepository,
    private val balanceSource: FinanceRecordEntity,
    private val paymentAmount: Double,
    private val paymentMethod: String,
    private val createdDate: String,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val builder = arg as JsonObjectBuilder
        val total = balanceSource.serverJsonObject().numberField("total_amount")
        val paid = balanceSource.serverJsonObject().numberField("paid_amount")
        // Capped at the total, e.g. total 100, paid 80 and payment 30 give 100 paid, 0 balance due
        // and status "paid".
        val newPaid = (paid + paymentAmount).coerceAtMost(total)
        val newPending = (balanceSource.serverJsonObject().numberField("mobile_pending_payment_amount") + paymentAmount).coerceAtMost(total)
        builder.put("paid_amount", newPaid)
        builder.put("mobile_pending_payment_amount", newPending)
        builder.put("balance_due", maxOf(0.0, total - newPaid))
        // Status is "paid" once the total is reached, "partial" for any positive paid amount below
        // it, else "unpaid".
        builder.put("payment_status", if (newPaid >= total) "paid" else if (newPaid > 0.0) "partial" else "unpaid")
        // Existing payments are copied in order and the new one is appended last.
        val payments = buildJsonArray {
            for (payment in balanceSource.serverJsonObject().arrayField("payments")) {
                add(payment)
            }
            add(buildJsonObject {
                put("payment_method", paymentMethod)
                put("amount", paymentAmount)
                // Prefers the record's own reference and falls back to the payload's reference
                // field.
                put("reference", balanceSource.reference ?: balanceSource.serverJsonObject().firstString("reference"))
                put("created_at", "$createdDate 00:00:00")
            })
        }
        builder.put("payments", payments)
        return Unit
    }
}
