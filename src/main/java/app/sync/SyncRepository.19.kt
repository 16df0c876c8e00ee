package app.sync

import app.cache.query.ReceiptEntity
import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import kotlinx.serialization.json.Json
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max

// Sales-history pull: downloads the sales history from the server and stores each sale
// as a local receipt.
data class SyncProgress(
    val processed: Int,
    val total: Int,
    val entity: String,
    val message: String,
)

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val outboxRepository: OutboxRepository,
    private val apiClient: ApiClient,
    private val baseUrl: String,
    private val json: Json,
) {
    suspend fun pullSales(
        workspaceKey: String,
        token: String,
        apiClient: ApiClient,
        since: String?,
        onProgress: suspend (SyncProgress) -> Unit,
    ): Int {
        var processed = 0
        try {
            val body = apiClient.get(appendSince("api/v1/sales/history?per_page=100", since), "Bearer $token")
            // Accepts the list either wrapped in "data" or at the top level.
            val data = body.readObject("data") ?: body
            val sales = data.readArray("sales")
            if (sales.isEmpty()) {
                onProgress(SyncProgress(0, 0, "pull_sales", "No sales history returned by the server."))
                return 0
            }
            sales.forEach { saleEl ->
                val saleSummary = saleEl.asObjectOrNull() ?: return@forEach
                val saleId = saleSummary.readDouble("id").toLong()
                if (saleId <= 0L) return@forEach
                // The summary row is used when the detail request fails or carries no "sale" object.
                val sale = runCatching {
                    apiClient.get("api/v1/sales/$saleId", "Bearer $token").readObject("sale")
                }.getOrNull() ?: saleSummary
                val invoiceNumber = sale.readFirstString("invoice_number")
                val createdAtText = sale.readFirstString("created_at")
                val createdAtFallback = System.currentTimeMillis()
                val createdAt = try {
                    // The first 19 characters cover "yyyy-MM-dd HH:mm:ss", dropping fractions and
                    // zone suffixes; the text is read in the device's default time zone, and
                    // unparseable text falls back to the current time.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .parse(createdAtText.take(19).replace("T", " "))?.time
                        ?: System.currentTimeMillis()
                } catch (e: Exception) {
                    createdAtFallback
                }
                // Keep the local reference of a receipt already linked to this server sale.
                val existing = dao.findReceiptByServerId(workspaceKey, saleId)
                // Reusing the linked reference makes the upsert overwrite that receipt instead of
                // adding a duplicate; a new sale with id 42 gets "server-sale-42".
                val localReference = existing?.localReference ?: "server-sale-$saleId"
                val customerName = sale.readFirstString("customer_name").ifBlank { "Walk-in Customer" }
                val total = sale.readDouble("total_amount")
                val paid = sale.readDouble("paid_amount")
                // Clamped at zero, so overpayment never gives a negative due: total 50, paid 60
                // gives due 0.
                val due = max(0.0, sale.readDouble("total_amount") - sale.readDouble("paid_amount"))
                val status = sale.readFirstString("status").ifBlank { "completed" }
                val receipt = ReceiptEntity(
                    localReference = localReference,
                    workspaceKey = workspaceKey,
                    serverId = saleId,
                    invoiceNumber = invoiceNumber,
                    customerName = customerName,
                    total = total,
                    paid = paid,
                    due = due,
                    status = status,
                    rawJson = sale.toString(),
                    synced = false,
                    createdAt = createdAt,
                )
                dao.upsertReceipt(receipt)
                // Runs after the upsert so exactly one receipt per server sale remains; any other
                // local receipt pointing at the same sale is removed.
                dao.deleteOtherReceiptsForServerId(workspaceKey, saleId, localReference)
                processed += 1
                onProgress(
                    SyncProgress(
                        processed,
                        sales.size,
                        "pull_sales",
                        "Downloaded ${invoiceNumber.ifBlank { "sale $saleId" }}",
                    ),
                )
            }
            return processed
        } catch (e: Exception) {
            // Receipts stored before the failure are kept; the exception still reaches the caller.
            onProgress(SyncProgress(0, 0, "pull_sales", "Sales history sync failed: ${e.message ?: ""}"))
            throw e
        }
    }

}
