package app.sync

import app.auth.TokenStore
import app.cache.query.CustomerEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.db.ContextRunner
import app.network.ApiCalls
import app.network.ApiClient
import app.network.ApiService
import app.network.SettingsStore
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

// This file is an excerpt of the SyncRepository class. It holds the customer sync and
// customer creation flows. Members declared in other parts of the class that this part uses:
// fun readDouble(jsonObject: JsonObject, vararg keys: String): Double
// fun readFirstString(jsonObject: JsonObject, vararg keys: String): String?
// suspend fun checkRecord(workspaceKey: String): Boolean
// suspend fun queueOperation(entry: SyncQueueEntity)
class SyncRepository(val workspaceDataDao: WorkspaceDataDao, val apiService: ApiService, val tokenStore: TokenStore, val apiClient: ApiClient, val settingsStore: SettingsStore, val errorMessage: String) {

    suspend fun syncCustomers(includeCreditHistory: Boolean) {
        val snapshot = ApiCalls.loadSettings(settingsStore)
        // Credit history needs checkRecord to pass for the active workspace, and this check runs
        // before any fetch.
        if (includeCreditHistory && !checkRecord(snapshot.activeWorkspaceKey)) {
            throw IllegalStateException(errorMessage)
        }
        apiService.fetchCustomers(includeCreditHistory)
        // With no active workspace key, the fetch still runs but the local refresh is skipped.
        if (!snapshot.activeWorkspaceKey.isNullOrBlank()) {
            ContextRunner.run(workspaceDataDao.database, workspaceDataDao.get(includeCreditHistory, snapshot.activeWorkspaceKey))
        }
    }

    suspend fun createCustomer(name: String, phone: String?, email: String?, includeProducts: Boolean): CustomerEntity {
        val snapshot = ApiCalls.loadSettings(settingsStore)
        val workspaceKey = snapshot.activeWorkspaceKey
        // The same UUID is the queue entry id, the local row id and client_uuid, so a queued
        // create and its local-only row share one key.
        val customerUuid = UUID.randomUUID().toString()
        val body = buildJsonObject { put("client_uuid", customerUuid); put("name", name); put("phone", phone); put("email", email) }
        // The request is tried only when online and includeProducts is false; otherwise the
        // creation is queued directly with no error.
        if (!snapshot.offlineModeEnabled && !includeProducts) {
            try {
                // A missing token becomes an empty string, so the header is just "Bearer ".
                val token = tokenStore.getToken(workspaceKey).orEmpty()
                val createdCustomerElement = apiClient.createRequest(snapshot.baseUrl).post("api/v1/pos/customer", "Bearer $token", body).jsonObject["customer"]?.jsonObject
                // The id is read as a double and kept only if positive, e.g. 42.0 becomes 42,
                // while 0 or a missing customer object gives null.
                val resolvedServerId = createdCustomerElement?.let { readDouble(it, "id") }?.toLong()?.takeIf { it > 0 }
                // Without a usable server id the row keeps the client UUID.
                val customerId = resolvedServerId?.toString() ?: customerUuid
                // Non-blank server fields win over the input; the raw server object, or the
                // request body if absent, is stored as the payload.
                val customerEntity = CustomerEntity(storeId = workspaceKey, id = customerId, serverCustomerId = resolvedServerId, name = createdCustomerElement?.let { readFirstString(it, "name") }?.takeIf { it.isNotBlank() } ?: name, phone = createdCustomerElement?.let { readFirstString(it, "phone") }?.takeIf { it.isNotBlank() } ?: phone?.takeIf { it.isNotBlank() }, email = createdCustomerElement?.let { readFirstString(it, "email") }?.takeIf { it.isNotBlank() } ?: email?.takeIf { it.isNotBlank() }, address = createdCustomerElement?.let { readFirstString(it, "address") }?.takeIf { it.isNotBlank() }, balance = createdCustomerElement?.let { readDouble(it, "balance") } ?: 0.0, watchTokenPayload = (createdCustomerElement ?: body).toString(), isLocalOnly = false, lastUpdatedAt = System.currentTimeMillis())
                workspaceDataDao.insertProducts(customerEntity)
                return customerEntity
            } catch (throwable: Exception) {
                // The request failed: queue the creation and keep a local-only customer.
                queueOperation(SyncQueueEntity(id = customerUuid, storeId = workspaceKey, entityType = "customers", operationType = "customer", payload = "create", idempotencyKey = body.toString(), lastError = throwable.message, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis()))
                // Blank phone or email is stored as null; name is kept as given.
                val customerEntity = CustomerEntity(storeId = workspaceKey, id = customerUuid, serverCustomerId = null, name = name, phone = phone?.takeIf { it.isNotBlank() }, email = email?.takeIf { it.isNotBlank() }, address = null, balance = 0.0, watchTokenPayload = body.toString(), isLocalOnly = true, lastUpdatedAt = System.currentTimeMillis())
                workspaceDataDao.insertProducts(customerEntity)
                return customerEntity
            }
        }
        queueOperation(SyncQueueEntity(id = customerUuid, storeId = workspaceKey, entityType = "customers", operationType = "customer", payload = "create", idempotencyKey = body.toString(), lastError = null, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis()))
        val customerEntity = CustomerEntity(storeId = workspaceKey, id = customerUuid, serverCustomerId = null, name = name, phone = phone?.takeIf { it.isNotBlank() }, email = email?.takeIf { it.isNotBlank() }, address = null, balance = 0.0, watchTokenPayload = body.toString(), isLocalOnly = true, lastUpdatedAt = System.currentTimeMillis())
        workspaceDataDao.insertProducts(customerEntity)
        return customerEntity
    }
}
