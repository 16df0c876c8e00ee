package app.sync

import app.api.ApiService
import app.cache.query.CartLine
import app.cache.query.HeldSaleEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.dashboard.toServerIdOrNull
import java.util.UUID
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

// This excerpt shows the held-sale part of the sync repository: it saves a cart as a
// held sale, sending it to the server when possible and queueing it locally otherwise.
// Members used here and declared elsewhere in the class:
//   fun readDouble(json: JsonObject, vararg ss: String): Double
//   suspend fun queueOperation(entry: SyncQueueEntity)
class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val workspaceApi: ApiService,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val settingsDao: SettingsDao,
    private val fallbackWorkspace: String,
) {
    suspend fun saveHeldSale(
        items: List<CartLine>,
        customerLocalKey: String?,
        queuedOffline: Boolean,
    ): HeldSaleEntity {
        val settings = settingsDao.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        // One random key serves as client_held_uuid, the queue entry's localKey and the held
        // sale's localKey, so a queued copy and the local record share one identity.
        val localKey = UUID.randomUUID().toString()
        val customer = customerLocalKey?.let { key ->
            dao.findCustomerByLocalKey(key)
        }
        val subtotal = items.sumOf { it.price * it.quantity }
        val cart = buildJsonArray {
            items.forEach { item ->
                add(buildJsonObject {
                    // A missing product or unit id is sent as 0, and any line with an id of 0 or
                    // less forces the sale into the queue.
                    put("product_id", item.serverId ?: 0)
                    put("product_unit_id", item.productUnitId ?: 0)
                    put("product_name", item.name)
                    put("unit_name", item.unit)
                    put("unit_price", item.price)
                    put("quantity", item.quantity)
                })
            }
        }
        val payload = buildJsonObject {
            put("client_held_uuid", localKey)
            // The found customer's server id wins; otherwise the key itself is parsed as a server
            // id. If neither works, client_customer_uuid is sent only when a local customer was
            // found, and otherwise no customer field is sent.
            val resolvedCustomerServerId = customer?.serverId
                ?: customerLocalKey?.toServerIdOrNull()
            if (resolvedCustomerServerId != null) {
                put("customer_id", resolvedCustomerServerId)
            } else if (customer != null) {
                put("client_customer_uuid", customer.localKey)
            }
            put("cart", cart)
            put("notes", "Kasua Android held transaction")
        }

        // Sales that cannot be sent right away (offline, or with lines lacking server ids) are queued.
        val shouldQueue = queuedOffline ||
            settings.offlineModeEnabled ||
            items.any { (it.serverId ?: 0) <= 0L || (it.productUnitId ?: 0) <= 0L }
        var serverId: Long? = null
        var pending = shouldQueue
        if (!shouldQueue) {
            try {
                val token = tokenStore.tokenFor(workspaceKey).orEmpty()
                val result = apiClient.createApi(settings.baseUrl).post(
                    path = "api/v1/pos/hold",
                    token = "Bearer $token",
                    body = payload,
                )
                // The id may come as a top-level "id" or as "transaction.id". If neither is
                // present, serverId stays null while pending is still false.
                serverId = result["id"]?.jsonPrimitive?.longOrNull
                    ?: result["transaction"]?.jsonObject?.let { readDouble(it, "id").toLong() }
                pending = false
            } catch (e: Exception) {
                // Any failure of the request queues the same payload with the error message, so
                // the sale is still saved locally.
                queueOperation(
                    SyncQueueEntity(
                        localKey = localKey,
                        workspaceKey = workspaceKey,
                        module = "pos_hold",
                        entityName = "held_sale",
                        operation = "create",
                        payloadJson = payload.toString(),
                        lastError = e.message,
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis(),
                    )
                )
                pending = true
            }
        } else {
            queueOperation(
                SyncQueueEntity(
                    localKey = localKey,
                    workspaceKey = workspaceKey,
                    module = "pos_hold",
                    entityName = "held_sale",
                    operation = "create",
                    payloadJson = payload.toString(),
                    lastError = null,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                )
            )
        }

        // Lines of 3 at 10.0 and 1 at 5.0 give itemsCount 2, quantity 4 and subtotal 35.0.
        val entity = HeldSaleEntity(
            localKey = localKey,
            workspaceKey = workspaceKey,
            serverId = serverId,
            customerLocalKey = customerLocalKey,
            customerName = customer?.name ?: "Walk-in Customer",
            itemsCount = items.size,
            quantity = items.sumOf { it.quantity },
            subtotal = subtotal,
            payloadJson = payload.toString(),
            pendingSync = pending,
            updatedAt = System.currentTimeMillis(),
        )
        // The held sale is upserted on every path: sent, queued, or failed and queued.
        dao.upsertHeldSale(entity)
        return entity
    }
}
