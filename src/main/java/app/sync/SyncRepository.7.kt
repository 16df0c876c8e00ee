package app.sync

import app.auth.TokenStore
import app.cache.query.CustomerEntity
import app.cache.query.MobileSettings
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import app.network.ApiService
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    val workspaceDao: WorkspaceDataDao,
    val client: ApiService,
    val tokenStore: TokenStore,
    val apiClient: ApiClient,
    val settingsFlow: Flow<MobileSettings>,
    val tag: String,
) {
    suspend fun saveCustomer(
        localKey: String?,
        name: String,
        phone: String?,
        email: String?,
        address: String?,
        enqueueOnly: Boolean = false,
    ) {
        val settings = settingsFlow.first()
        val workspaceKey = settings.activeWorkspaceKey
        val existing = localKey?.let { workspaceDao.findCustomerByLocalKey(it) }
        val resolvedKey = existing?.localKey ?: UUID.randomUUID().toString()
        var resolvedServerId = existing?.serverId
        var balance = existing?.balance ?: 0.0
        val payload = buildJsonObject {
            put("client_uuid", resolvedKey)
            put("local_key", resolvedKey)
            put("name", name)
            put("phone", phone)
            put("email", email)
            put("address", address)
            resolvedServerId?.takeIf { it > 0 }?.let { put("customer_id", it) }
        }
        val operation = if (resolvedServerId != null && resolvedServerId > 0) "update" else "create"
        // Creates are queued under the customer's own key; each update gets a fresh key.
        val entity =
            SyncQueueEntity(
                localKey = if (operation == "create") resolvedKey else java.util.UUID.randomUUID().toString(),
                workspaceKey = workspaceKey,
                resourceType = "customers",
                entityKey = "customer",
                operation = operation,
                payloadJson = payload.toString(),
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis(),
            )
        // Without a server response, the stored raw JSON is the payload that was sent.
        var responseObject: JsonObject = payload
        var pendingSync = true
        // enqueueOnly or offline mode skips the network and only queues the change.
        if (!enqueueOnly && !settings.offlineModeEnabled) {
            try {
                val token = tokenStore.getToken(workspaceKey).orEmpty()
                val endpoint = if (operation == "update") "api/v1/customers/$resolvedServerId/update" else "api/v1/pos/customer"
                val response = apiClient.create(settings.baseUrl).post(endpoint, "Bearer $token", payload)
                // The customer may come back wrapped in "customer" or "data", or as the bare
                // object.
                responseObject = readObject(response, "customer") ?: readObject(response, "data") ?: response
                // An id of zero or less, or none in the response, keeps the server id known before
                // the call.
                resolvedServerId = readDouble(responseObject, "id", "customer_id").toLong().takeIf { it > 0 } ?: resolvedServerId
                // A zero balance in the response keeps the stored balance rather than resetting it
                // to 0.0.
                balance = readDouble(responseObject, "balance", "current_balance").takeIf { it != 0.0 } ?: balance
                pendingSync = false
            } catch (e: Exception) {
                // On failure the save still completes locally, with pendingSync left true and the
                // error kept on the queue entry.
                queueOperation(entity.copy(lastError = e.message))
            }
        } else {
            queueOperation(entity)
        }
        // The row is keyed by the server id once one is known, otherwise by the local key.
        workspaceDao.insertProducts(
            CustomerEntity(
                localKey = resolvedServerId?.toString() ?: resolvedKey,
                workspaceKey = workspaceKey,
                serverId = resolvedServerId,
                name = name,
                phone = phone.takeUnless { it.isNullOrBlank() },
                email = email.takeUnless { it.isNullOrBlank() },
                address = address.takeUnless { it.isNullOrBlank() },
                balance = balance,
                rawJson = responseObject.toString(),
                pendingSync = pendingSync,
                updatedAt = System.currentTimeMillis(),
            ),
        )
        // The record is now stored under its server id, so the entry under the old local key is dropped.
        if (existing != null && resolvedServerId != null && existing.localKey != resolvedServerId.toString()) {
            workspaceDao.deleteCustomerByLocalKey(existing.localKey)
        }
    }
}
