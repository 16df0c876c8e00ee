package app.sync

import app.api.ApiService
import app.auth.TokenStore
import app.cache.query.FinanceRecordEntity
import app.cache.query.MobileSettings
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject

// Handles sync work: saves records locally, queues them when offline, and otherwise
// posts them and records the server's reply.
class SyncRepository(
    val storeDao: WorkspaceDataDao,
    val authApiService: ApiService,
    val tokenStore: TokenStore,
    val apiClient: ApiClient,
    val settingsFlow: Flow<MobileSettings>,
    val tag: String
) {

    suspend fun submitFinanceRecord(
        workspaceKey: String,
        localId: String,
        recordType: String,
        entityType: String,
        operation: String,
        resourcePath: String,
        endpoint: String,
        resultKey: String,
        payload: JsonObject,
        serverId: Long?,
        referenceHint: String,
        queueOnly: Boolean
    ) {
        // One settings snapshot drives both the offline check and the base URL.
        val settings = settingsFlow.first()
        // The record is stored before any network attempt, so it persists whether the call is
        // queued, succeeds or fails.
        storeDao.insertRecord(
            FinanceRecordEntity(
                localId,
                workspaceKey,
                recordType,
                serverId,
                referenceHint,
                payload.toString(),
                true,
                System.currentTimeMillis(),
                System.currentTimeMillis()
            )
        )
        // Built once so the offline path and the failure path queue the same payload.
        val queueItem = SyncQueueEntity(
            localId,
            workspaceKey,
            entityType,
            operation,
            resourcePath,
            payload.toString(),
            null,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        if (queueOnly || settings.offlineMode) {
            queueOperation(queueItem)
            return
        }
        try {
            val token = tokenStore.getToken(workspaceKey) ?: ""
            val api = apiClient.create(settings.baseUrl)
            val response = api.post(endpoint, "Bearer $token", payload)
            // The result may sit under the result key, under "data" and the result key, under "data", or at the top level.
            val record = readObject(response, resultKey)
                ?: readObject(response, "data")?.let { data -> readObject(data, resultKey) }
                ?: readObject(response, "data")
                ?: response
            // A positive id from the reply wins (42.0 becomes 42); zero, negative or unreadable
            // falls back to serverId, which may itself be null.
            val resolvedId = readDouble(record, "id").toLong().takeIf { it > 0L } ?: serverId
            val reference = readFirstString(record, "reference", "transfer_number", "name")
            // A blank server reference keeps the caller's hint.
            val resolvedReference = if (reference.isBlank()) referenceHint else reference
            storeDao.updateServerResult(resolvedId, resolvedReference, record.toString(), System.currentTimeMillis(), localId)
        } catch (e: Exception) {
            // Any exception, including one from the local update, queues the item with its
            // message.
            queueOperation(queueItem.withError(e.message))
        }
    }
}
