package app.sync

import app.auth.TokenStore
import app.cache.query.InventoryAdjustmentEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.network.ApiService
import app.remote.ApiClient
import app.settings.SettingsStore
import app.settings.loadSettings
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID
import kotlin.math.max

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val api: ApiService,
    private val sessionStore: TokenStore,
    private val apiClient: ApiClient,
    private val settingsStore: SettingsStore
) {
    suspend fun adjustStock(
        productLocalKey: String,
        adjustmentType: String,
        quantity: Double,
        reason: String,
        localOnly: Boolean
    ) {
        val settings = settingsStore.loadSettings()
        val workspaceKey = settings.workspaceKey
        // An unknown product key returns silently, with nothing queued or stored.
        val product = dao.findProductByLocalKey(productLocalKey) ?: return
        // One key ties together the payload, the queue entry and the adjustment record.
        val key = UUID.randomUUID().toString()
        val oldStock = product.stock
        // add is not clamped, but subtract and set floor at 0.0; an unknown type leaves stock
        // unchanged. Example: stock 3.0, subtract 5.0 gives 0.0.
        val newStock = when (adjustmentType) {
            "add" -> oldStock + quantity
            "subtract" -> max(0.0, oldStock - quantity)
            "set" -> max(0.0, quantity)
            else -> oldStock
        }
        val payload = buildJsonObject {
            put("client_uuid", key)
            put("local_key", key)
            put("product_local_key", productLocalKey)
            put("product_id", product.serverId ?: 0L)
            put("type", adjustmentType)
            put("quantity", quantity)
            put("reason", reason)
        }
        val payloadText = payload.toString()
        val queued = SyncQueueEntity(
            localKey = key,
            workspaceKey = workspaceKey,
            entityType = "inventory",
            action = "inventory_adjustment",
            method = "adjust",
            payloadJson = payloadText,
            serverId = null,
            createdAtMillis = System.currentTimeMillis(),
            updatedAtMillis = System.currentTimeMillis()
        )
        var serverId: Long? = null
        // Stays true unless the server accepted the adjustment.
        var needsSync = true
        // The server is called only when neither flag forces local work and the product has a
        // positive server id; otherwise the adjustment goes straight to the queue.
        val shouldRemote = !localOnly && !settings.offlineMode && (product.serverId ?: 0L) > 0L
        if (shouldRemote) {
            try {
                val token = sessionStore.readToken(workspaceKey).orEmpty()
                val response = apiClient.forBaseUrl(settings.baseUrl).post(
                    "api/v1/inventory/${product.serverId}/adjust",
                    "Bearer $token",
                    payload
                )
                val adjustment = readObject(response, "adjustment")
                // Prefers the id inside "adjustment"; the top-level "id" is used only if that
                // object is absent, and is kept only when positive.
                serverId = adjustment?.let { readDouble(it, "id").toLong() }
                    ?: readDouble(response, "id").toLong().takeIf { it > 0L }
                needsSync = false
            } catch (error: Exception) {
                // A failed call still changes local stock below; the queued entry records the
                // error message.
                queueOperation(queued.copy(lastError = error.message))
            }
        } else {
            queueOperation(queued)
        }
        // pendingSync stays true if the product was already pending, even when this call
        // succeeded.
        dao.insertSyncQueueItems(
            product.copy(
                stock = newStock,
                pendingSync = product.pendingSync || needsSync,
                updatedAtMillis = System.currentTimeMillis()
            )
        )
        val currentSession = dao.findSessionByWorkspaceKey(workspaceKey)
        // A blank reason is stored as "Mobile stock adjustment".
        dao.upsertInventoryAdjustments(
            InventoryAdjustmentEntity(
                localKey = key,
                workspaceKey = workspaceKey,
                serverId = serverId,
                productLocalKey = productLocalKey,
                productName = product.name,
                adjustmentType = adjustmentType,
                quantity = quantity,
                previousStock = oldStock,
                newStock = newStock,
                reason = reason.ifBlank { "Mobile stock adjustment" },
                userName = currentSession?.displayName,
                pendingSync = needsSync,
                updatedAtMillis = System.currentTimeMillis()
            )
        )
    }

    suspend fun createExpense(
        date: String,
        amount: Double,
        category: String,
        description: String,
        reference: String,
        localOnly: Boolean
    ) {
        val settings = settingsStore.loadSettings()
        val key = UUID.randomUUID().toString()
        // Without a reference, one is built from the key, e.g. "EXP-" plus its first eight
        // characters uppercased.
        val exportRef = reference.ifBlank { "EXP-${key.take(8).uppercase()}" }
        val payload = buildJsonObject {
            put("local_key", key)
            put("record_type", "expenses")
            put("date", date)
            put("amount", amount)
            put("category", category)
            put("description", description)
            put("reference", exportRef)
            put("user_name", "Mobile")
        }
        submitTransfer(
            settings.workspaceKey,
            key,
            "expenses",
            "expenses",
            "expense",
            "create",
            "api/v1/expenses",
            "expense",
            payload,
            null,
            exportRef,
            localOnly
        )
    }
}
