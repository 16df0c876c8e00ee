package app.sync

import app.cache.query.WorkspaceDataDao
import network.ApiService
import auth.TokenStore
import util.MoneyUtils
import client.ApiClient
import app.data.remote.ApiCalls
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

// Part of the class SyncRepository: the purchase creation path, which builds the purchase payload
// from a supplier lookup and its draft lines and then submits it.
// Members used here but declared in other parts:
//   fun parseJsonObject(entity: FinanceRecordEntity): JsonObject?
//   fun JsonObject.readFirstString(vararg keys: String): String?
//   suspend fun submitTransfer(workspaceKey: String, localKey: String, entityType: String, tableName: String, sourceModule: String, actionType: String, targetEndpoint: String, endpointKey: String, payload: JsonObject, recordId: Long?, reference: String?, allowUpload: Boolean)
class SyncRepository(
    private val workspaceDataDao: WorkspaceDataDao,
    private val apiService: ApiService,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val archiveApiService: app.data.remote.ApiService,
    private val deviceId: String,
) {
    suspend fun createPurchase(
        supplierLocalKey: String,
        date: String,
        reference: String,
        status: String,
        paidAmount: Double,
        paymentMethod: String,
        notes: String,
        items: List<PurchaseDraftLine>,
        allowUnlinkedPayload: Boolean = false,
    ) {
        val settings = ApiCalls.loadMobileSettings(archiveApiService)
        val workspaceKey = settings.activeWorkspaceKey
        val supplier = workspaceDataDao.findFinanceRecordByLocalKey(supplierLocalKey)
        // Falls back from the supplier's server id to the local key read as a number, then to 0; 0
        // or below marks the supplier as unlinked.
        val supplierRemoteId = supplier?.serverId ?: supplierLocalKey.toLongOrNull() ?: 0L
        val localKey = UUID.randomUUID().toString()

        // Needs localKey first, since a blank reference becomes "PO-" plus its first 8 characters
        // uppercased, e.g. "PO-3F2A9C1B".
        val resolvedReference = reference.ifBlank {
            "PO-${localKey.take(8).uppercase()}"
        }

        // Unrounded sum of the line subtotals, e.g. 2 × 5.0 + 1 × 3.5 = 13.5.
        val totalAmount = items.sumOf { it.quantity * it.unitPrice }

        val payload = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "purchases")
            put("supplier_id", supplierRemoteId)
            put("client_supplier_uuid", supplierLocalKey)

            val supplierJson = supplier?.let { parseJsonObject(it) }
            val supplierName = (supplierJson?.readFirstString("name", "supplier_name")).orEmpty()
            // Tries "name", then "supplier_name", then the record's reference, then "Supplier".
            put("supplier_name", supplierName.ifBlank { supplier?.reference ?: "Supplier" })

            put("date", date)
            put("reference", resolvedReference)
            put("status", status)
            put("paid_amount", MoneyUtils.normalizeMobilePaidAmount(paidAmount, totalAmount))
            // Sent only when something was paid, with the same normalized value as paid_amount.
            if (paidAmount > 0) {
                put("mobile_pending_payment_amount", MoneyUtils.normalizeMobilePaidAmount(paidAmount, totalAmount))
            }
            put("total_amount", totalAmount)
            put(
                "payment_status",
                when {
                    // With no items the total is 0, so even a zero payment is reported as "paid".
                    paidAmount >= totalAmount -> "paid"
                    paidAmount > 0 -> "partial"
                    else -> "unpaid"
                },
            )
            put("payment_method", paymentMethod)
            put("notes", notes)

            putJsonArray("items") {
                items.forEach { line ->
                    add(
                        buildJsonObject {
                            // A null product id is sent as 0, alongside the local product key.
                            put("product_id", line.productId ?: 0L)
                            put("client_product_uuid", line.productLocalKey)
                            put("product_name", line.productName)
                            put("sku", line.sku)
                            put("unit_name", line.unitName)
                            put("batch_number", line.batchNumber)
                            put("expiry_date", line.expiryDate)
                            put("quantity", line.quantity)
                            put("unit_price", line.unitPrice)
                            put("subtotal", line.quantity * line.unitPrice)
                        },
                    )
                }
            }
        }

        // Upload is allowed when the caller forces it, the supplier is unlinked, or any line's
        // product id is null or not positive. With no items, only the first two apply.
        val allowUpload = allowUnlinkedPayload ||
            supplierRemoteId <= 0L ||
            (items.isNotEmpty() && items.any { (it.productId ?: 0L) <= 0L })
        submitTransfer(
            workspaceKey = workspaceKey,
            localKey = localKey,
            entityType = "purchases",
            tableName = "purchases",
            sourceModule = "purchase",
            actionType = "create",
            targetEndpoint = "api/v1/purchases",
            endpointKey = "purchase",
            payload = payload,
            recordId = null,
            reference = resolvedReference,
            allowUpload = allowUpload,
        )
    }
}
