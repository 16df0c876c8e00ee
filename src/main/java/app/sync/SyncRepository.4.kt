package app.sync

import app.cache.query.WorkspaceDataDao
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import workspace.loadSession

// Records purchase receipts, customer payments, purchase payments and supplier payments
// and sends them to the server.
public class SyncRepository(
    private val workspaceDataDao: WorkspaceDataDao,
    private val apiService: network.ApiService,
    private val tokenStore: auth.TokenStore,
    private val apiClient: http.ApiClient,
    private val firebaseApi: workspace.ApiService,
    private val traderServerUrl: String,
) {
    public suspend fun receivePurchase(localKey: String, markSynced: Boolean) {
        // Nothing is saved or sent when no local record matches the key.
        val record = workspaceDataDao.findFinanceRecordByLocalKey(localKey) ?: return
        val purchaseId = record.serverId
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "purchases")
            if (purchaseId != null) {
                put("purchase_id", purchaseId)
            }
        }
        val payload = buildJsonObject {
            for ((key, value) in parseJsonObject(record)) {
                put(key, value)
            }
            // This is put after the stored fields are copied, so it replaces any status already in
            // the payload.
            put("status", "received")
        }
        val updatedRecord = record.copy(
            payload_json = payload.toString(),
            updated_at = System.currentTimeMillis(),
        )
        // The local copy is saved before the upload call is made.
        workspaceDataDao.insertCustomers(updatedRecord)
        // The last argument is true when markSynced is set or the purchase has no server id yet,
        // and the endpoint is then null.
        uploadSale(
            record,
            "purchases",
            "purchase_action",
            "receive",
            purchaseId?.let { "api/v1/purchases/$it/receive" },
            "purchase",
            body,
            markSynced || purchaseId == null,
        )
    }

    public suspend fun recordCustomerPayment(
        customerUuid: String,
        amount: Double,
        paymentMethod: String,
        reference: String,
        dateValue: String,
        markSynced: Boolean,
    ) {
        val workspaceUuid = firebaseApi.loadSession().activeWorkspaceKey
        val customer = workspaceDataDao.findCustomerByLocalKey(customerUuid)
        val localKey = UUID.randomUUID().toString()
        // A blank reference becomes "RCPT-" plus the first six characters of the new key,
        // uppercased, e.g. "3f2a9c1e-…" gives "RCPT-3F2A9C".
        val finalReference = reference.ifBlank { "RCPT-${localKey.take(6).uppercase()}" }
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "payments")
            // Falls back to the local key parsed as a number, then to 0 when neither gives an id.
            put("customer_id", customer?.serverId ?: customerUuid.toLongOrNull() ?: 0L)
            put("client_customer_uuid", customerUuid)
            put("party_name", customer?.name ?: "Customer")
            put("type", "customer_payment")
            put("payment_method", paymentMethod)
            put("amount", amount)
            put("reference", finalReference)
            if (dateValue.isNotBlank()) {
                // A non-blank date is sent as that day at midnight.
                put("created_at", "$dateValue 00:00:00")
            }
            if (dateValue.isNotBlank()) {
                put("date", dateValue)
            }
            put("is_incoming", true)
        }
        submitTransfer(
            workspaceUuid,
            localKey,
            "payments",
            "payments",
            "payment",
            "receive",
            "api/v1/payments/receive",
            "payment",
            body,
            null,
            finalReference,
            markSynced || customer?.serverId == null,
        )
    }

    public suspend fun recordPurchasePayment(
        purchaseUuid: String,
        amount: Double,
        paymentMethod: String,
        dateValue: String,
        markSynced: Boolean,
    ) {
        // Returns without saving or sending when the purchase is not stored locally.
        val existing = workspaceDataDao.findFinanceRecordByLocalKey(purchaseUuid) ?: return
        val purchaseId = existing.serverId
        val body = buildJsonObject {
            put("local_key", purchaseUuid)
            put("record_type", "purchases")
            if (purchaseId != null) {
                put("purchase_id", purchaseId)
            }
            put("amount", amount)
            put("payment_method", paymentMethod)
            // Unlike the payment methods, the date is sent even when blank.
            put("date", dateValue)
        }
        val updatedRecord = existing.copy(
            payload_json = copyWith(parseJsonObject(existing)) {
                put("amount", amount)
                put("paymentMethod", paymentMethod)
                put("payment_method", paymentMethod)
                put("paymentDate", dateValue)
                put("payment_date", dateValue)
            }.toString(),
            updated_at = System.currentTimeMillis(),
        )
        workspaceDataDao.insertCustomers(updatedRecord)
        uploadSale(
            existing,
            "purchases",
            "purchase_action",
            "payment",
            purchaseId?.let { "api/v1/purchases/$it/payment" },
            "purchase",
            body,
            markSynced || purchaseId == null,
        )
    }

    public suspend fun recordSupplierPayment(
        supplierUuid: String,
        amount: Double,
        paymentMethod: String,
        reference: String,
        dateValue: String,
        markSynced: Boolean,
    ) {
        val workspaceUuid = firebaseApi.loadSession().activeWorkspaceKey
        val supplier = workspaceDataDao.findFinanceRecordByLocalKey(supplierUuid)
        val supplierPayload = supplier?.let { parseJsonObject(it) }
        val localKey = UUID.randomUUID().toString()
        // Same fallback as customer receipts, but with a "PAY-" prefix.
        val finalReference = reference.ifBlank { "PAY-${localKey.take(6).uppercase()}" }
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "payments")
            // 0 is sent when the supplier is not stored locally or has no server id.
            put("supplier_id", supplier?.serverId ?: 0L)
            put("client_supplier_uuid", supplierUuid)
            // The name comes from the first of "name" or "supplier_name" in the stored payload,
            // then the record's reference, then "Supplier".
            put("party_name", supplierPayload?.let { readFirstString(it, "name", "supplier_name") }.orEmpty().ifBlank {
                supplier?.reference ?: "Supplier"
            })
            put("type", "supplier_payment")
            put("payment_method", paymentMethod)
            put("amount", amount)
            put("reference", finalReference)
            if (dateValue.isNotBlank()) {
                put("created_at", "$dateValue 00:00:00")
            }
            if (dateValue.isNotBlank()) {
                put("date", dateValue)
            }
            put("is_incoming", false)
        }
        submitTransfer(
            workspaceUuid,
            localKey,
            "payments",
            "payments",
            "payment",
            "pay",
            "api/v1/payments/pay",
            "payment",
            body,
            null,
            finalReference,
            markSynced || supplier?.serverId == null,
        )
    }

}
