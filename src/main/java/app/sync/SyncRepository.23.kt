package app.sync

import api.ApiService
import app.cache.query.FinanceRecordEntity
import app.cache.query.ReceiptEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import auth.TokenStore
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.ApiClient
import prefs.SettingsStore
import prefs.loadSettings

class SyncRepository(
    val dao: WorkspaceDataDao,
    val client: ApiService,
    val tokenStore: TokenStore,
    val apiClient: ApiClient,
    val settingsStore: SettingsStore,
    val baseUrl: String
) {

    suspend fun deleteCatalogUnit(localKey: String) {
        val settings = loadSettings(settingsStore)
        val workspaceKey = settings.activeWorkspaceKey
        val existing = dao.findProductUnitByLocalKey(localKey) ?: return
        val serverId = existing.serverId
        // A missing or non-positive server id means the unit never reached the server, so only its
        // local references are cleared and no request is made.
        if (serverId != null && serverId > 0L) {
            val clientUuid = UUID.randomUUID().toString()
            val payloadJson = buildJsonObject {
                put("unit_id", serverId)
                put("local_key", localKey)
            }.toString()
            val queue = SyncQueueEntity(
                clientUuid = clientUuid,
                workspaceKey = workspaceKey,
                operationType = "catalog_unit",
                entityType = "unit",
                action = "delete",
                payloadJson = payloadJson,
                serverId = null,
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis()
            )
            if (settings.offlineModeEnabled) {
                queueOperation(queue)
            } else {
                try {
                    val token = tokenStore.tokenFor(workspaceKey).orEmpty()
                    apiClient.serviceFor(settings.baseUrl).post(
                        "api/v1/catalog/unit/$serverId/delete",
                        "Bearer $token",
                        buildJsonObject { }
                    )
                } catch (ex: Exception) {
                    // Failed requests are retried later from the sync queue.
                    queueOperation(queue.copyWithLastError(ex.message))
                }
            }
        } else {
            dao.deleteLocalUnitReferences(localKey)
        }
        // The local unit row is removed on every path, including when the server delete is only
        // queued, so the queued payload carries the server id and local key.
        dao.deleteProductUnitByLocalKey(localKey)
    }

    suspend fun voidSale(sale: ReceiptEntity) {
        // Throws before any network call when the sale has no server id.
        val serverId = sale.serverId ?: throw IllegalArgumentException("Sync this sale before voiding it.")
        val settings = loadSettings(settingsStore)
        val token = tokenStore.tokenFor(settings.activeWorkspaceKey).orEmpty()
        val response = apiClient.serviceFor(settings.baseUrl).post(
            "api/v1/sales/$serverId/void",
            "Bearer $token",
            buildJsonObject { }
        )
        val sale1 = readObject(response, "sale")
        // Falls back to "voided" when the response has no sale object or its status is blank.
        val status = sale1?.let { readFirstString(it, "status").ifBlank { "voided" } } ?: "voided"
        // Keeps the stored payload when the response carries no sale object.
        val payloadJson = sale1?.toString() ?: sale.payloadJson
        dao.updateSale(sale.copy(status = status, payloadJson = payloadJson, pendingSync = false))
    }

    suspend fun ensureCustomerId(customerJson: JsonObject): JsonObject {
        // A positive customer_id is kept; a missing client key, local customer or server id also
        // returns the input unchanged.
        if (readDouble(customerJson, "customer_id") > 0.0) return customerJson
        val clientKey = readFirstString(customerJson, "client_customer_uuid")
        if (clientKey.isBlank()) return customerJson
        val customer = dao.findCustomerByLocalKey(clientKey) ?: return customerJson
        val serverId = customer.serverId ?: return customerJson
        return buildJsonObject {
            customerJson.entries.forEach { (key, value) -> put(key, value) }
            // Written after the copied entries, so it replaces any existing customer_id.
            put("customer_id", serverId)
        }
    }

    suspend fun queueOperation(queueEntity: SyncQueueEntity) {
        checkWorkspaceExists(queueEntity.workspaceKey)
        dao.insertSyncQueueItem(queueEntity)
    }

    suspend fun checkRecord(workspaceKey: String): Boolean {
        // Blank key or no stored session gives false.
        if (workspaceKey.isBlank()) return false
        val session = dao.findSessionByWorkspaceKey(workspaceKey) ?: return false
        return isOfflineSyncAllowed(session)
    }

    suspend fun resolveRemoteId(): String {
        val settings = loadSettings(settingsStore)
        // A stored id is reused only if non-blank and at most 36 characters, the length of a UUID
        // string.
        if (settings.deviceUuid.isNotBlank() && settings.deviceUuid.length <= 36) {
            return settings.deviceUuid
        }
        val newId = UUID.randomUUID().toString()
        client.registerDevice(settings.baseUrl, settings.workspaceSlug, newId)
        return newId
    }

    // Newest records first, by creation time and then update time.
    fun queryFinanceRecords(workspaceKey: String, type: String?): Flow<List<FinanceRecordEntity>> =
        dao.observeFinanceRecords(workspaceKey, type)
}
