package app.sync

import app.auth.TokenStore
import app.cache.query.ReceiptEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import app.network.ApiService
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val opsDispatcher: OpsDispatcher,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val apiService: ApiService,
    private val observabilityClient: String,
) {
    /**
     * Creates a point-of-sale sale: totals the cart, builds the sale payload, posts it to the server
     * when possible and queues it otherwise, saves a receipt and reduces local stock.
     */
    suspend fun createSale(
        saleItems: ArrayList<PosSaleLine>,
        customerLocalKey: String?,
        discountType: String,
        discountValue: Double,
        taxEnabled: Boolean,
        paymentMethod: String,
        paidAmount: Double,
        simulateConnectionFailure: Boolean,
    ): PosSaleResult {
        val settings = apiService.loadSettings()
        val saleUuid = UUID.randomUUID().toString()
        // Locale.ROOT keeps the case mapping independent of the device locale.
        val localReference = "MOB-${saleUuid.take(8).uppercase(Locale.ROOT)}"
        val subtotal = saleItems.sumOf { it.price * it.quantity }
        // A percentage discount has no cap, so a value over 100 can exceed the subtotal; taxable
        // is clamped at zero below. For example, subtotal 200 at 10% gives discount 20, taxable
        // 180, tax 13.5 and total 193.5.
        val discountAmount = if (discountType == "percentage") subtotal * (discountValue / 100.0) else discountValue.coerceAtMost(subtotal)
        val taxable = max(0.0, subtotal - discountAmount)
        val taxAmount = if (taxEnabled) taxable * 0.075 else 0.0
        val totalAmount = taxable + taxAmount
        val safePaid = paidAmount.coerceAtLeast(0.0)
        val changeDue = max(0.0, totalAmount - safePaid)
        val customer = customerLocalKey?.let { dao.findCustomerByLocalKey(it) }

        if (paymentMethod == "credit" && customer == null) {
            throw IllegalArgumentException("Select a customer before completing a credit sale.")
        }
        // Only credit sales may be underpaid. Every other method must cover the full total.
        if (paymentMethod != "credit" && safePaid < totalAmount) {
            throw IllegalArgumentException("Amount paid must cover the sale total for ${paymentMethod.replaceFirstChar { it.uppercase() }} payments.")
        }

        val payload = buildJsonObject {
            put("client_sale_uuid", saleUuid)
            put("local_reference", localReference)
            // The server id is preferred, then a numeric local key. The client customer UUID is
            // sent only when neither exists.
            val resolvedCustomerId = customer?.let { it.serverId } ?: customerLocalKey?.toLongOrNull()
            if (resolvedCustomerId != null) {
                put("customer_id", resolvedCustomerId)
            } else if (customer != null) {
                put("client_customer_uuid", customer.localKey)
            }
            put("discount_type", discountType)
            put("discount_value", discountValue)
            put("discount_amount", discountAmount)
            put("subtotal", subtotal)
            put("tax_enabled", taxEnabled)
            put("tax_amount", taxAmount)
            put("total_amount", totalAmount)
            put("payment_method", paymentMethod)
            put("paid_amount", safePaid)
            // This is "paid" once the amount paid reaches the total, "partial" if anything was
            // paid, and "unpaid" otherwise.
            put("payment_status", if (changeDue <= 0) "paid" else if (safePaid > 0) "partial" else "unpaid")
            put("status", "completed")
            put("notes", "Brightstall Android sale")
            put("items", buildJsonArray {
                saleItems.forEach { item ->
                    add(buildJsonObject {
                        put("local_product_key", item.localKey)
                        put("product_id", item.serverId ?: 0L)
                        put("product_unit_id", item.productUnitId ?: 0L)
                        put("product_name", item.name)
                        put("unit_name", item.unit)
                        put("unit_price", item.price)
                        put("quantity", item.quantity)
                    })
                }
            })
        }

        // Sales are only sent directly when every line is linked to a server product and unit.
        val hasResolvedSaleRefs = saleItems.all { (it.serverId ?: 0L) > 0L && (it.productUnitId ?: 0L) > 0L }
        var pendingRemoteSync = true
        var serverSaleId: Long? = null
        var invoiceNumber: String? = null
        var finalStatus = "completed"
        var lastSyncError: String? = null

        // The sale is queued instead of posted whenever failure is simulated, offline mode is on,
        // or any line lacks a server product or unit.
        if (!simulateConnectionFailure && !settings.offlineModeEnabled && hasResolvedSaleRefs) {
            try {
                val token = tokenStore.readToken(settings.activeWorkspaceKey).orEmpty()
                val response = apiClient.createApi(settings.baseUrl)
                    .postJson("api/v1/pos/sale", "Bearer $token", payload)
                val sale = response["sale"]?.jsonObject
                if (sale != null) {
                    // The id is read as a double and truncated to Long.
                    serverSaleId = readDouble(sale, "id").toLong()
                    invoiceNumber = readFirstString(sale, "invoice_number")
                    finalStatus = readFirstString(sale, "status").orEmpty().ifBlank { finalStatus }
                }
                // Any response without an exception counts as delivered, even one with no "sale"
                // object, which leaves the invoice number null. A thrown exception keeps the sale
                // pending and records its message.
                pendingRemoteSync = false
            } catch (e: Exception) {
                lastSyncError = e.message
            }
        }

        if (pendingRemoteSync) {
            // The queued operation reuses the sale UUID, so it matches client_sale_uuid in the
            // payload.
            queueOperation(
                SyncQueueEntity(
                    operationId = saleUuid,
                    workspaceKey = settings.activeWorkspaceKey,
                    feature = "pos_sale",
                    entity = "sale",
                    action = "create",
                    payloadJson = payload.toString(),
                    lastError = lastSyncError,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }

        // A receipt is stored whether the sale was posted or queued.
        dao.insertReceipt(
            ReceiptEntity(
                localReference = localReference,
                workspaceKey = settings.activeWorkspaceKey,
                serverSaleId = serverSaleId,
                invoiceNumber = invoiceNumber,
                customerName = customer?.name ?: "Walk-in Customer",
                totalAmount = totalAmount,
                paidAmount = safePaid,
                changeDue = changeDue,
                status = finalStatus,
                payloadPreview = payload.toString(),
                pendingRemoteSync = pendingRemoteSync,
                createdAt = System.currentTimeMillis(),
            ),
        )

        // Local stock is reduced in both cases and clamped at zero. Lines with no matching local
        // product are skipped.
        saleItems.forEach { item ->
            val product = dao.findProductByLocalKey(item.localKey)
            if (product != null) {
                dao.updateProduct(
                    product.copy(
                        stock = (product.stock - item.quantity).coerceAtLeast(0.0),
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
        }

        return PosSaleResult(localReference, invoiceNumber, pendingRemoteSync)
    }
}
