package app.sync

import app.api.ApiClient
import app.auth.TokenStore
import app.cache.query.FinanceRecordEntity
import app.cache.query.HeldSaleEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.net.JsonConfig
import app.settings.SettingsStore
import app.settings.currentSettings
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val client: HttpClient,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val settingsStore: SettingsStore
) {

    suspend fun queueOfflineSale(
        record: FinanceRecordEntity,
        module: String,
        entityType: String,
        operation: String,
        apiPath: String?,
        eventType: String,
        requestBody: JsonObject,
        dueOnly: Boolean
    ) {
        val settings = settingsStore.currentSettings()
        val queueId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        val queued = SyncQueueEntity(
            queueId = queueId,
            workspaceKey = record.workspaceKey,
            module = module,
            recordType = entityType,
            action = operation,
            payloadJson = requestBody.toString(),
            responseJson = null,
            createdAtEpochMillis = now,
            updatedAtEpochMillis = System.currentTimeMillis()
        )
        // Nothing is sent when the sale is due-only, offline mode is on, or there is no API path;
        // the entry is queued without an error.
        if (dueOnly || settings.offlineModeEnabled || apiPath == null) {
            queueOperation(queued)
            return
        }
        try {
            val bearer = "Bearer ${tokenStore.readToken(record.workspaceKey).orEmpty()}"
            val payload = apiClient.create(baseUrl = settings.baseUrl).post(
                path = apiPath,
                bearer = bearer,
                body = requestBody
            )
            // The saved record may sit under the event key, under data.<event key> or under data.
            val row = payload.readObject(eventType)
                ?: payload.readObject("data")?.readObject(eventType)
                ?: payload.readObject("data")
                ?: payload
            val remoteId = row.readNumber("id").toLong()
            // An id of zero or below keeps the record's existing server id.
            val serverId = remoteId.takeIf { it > 0 } ?: record.serverId
            // A blank value falls back to the record's own reference.
            val reference = row.readFirstString("reference", "transfer_number", "name")
                .ifBlank { record.reference }
            dao.updateSyncedRecord(
                serverId = serverId,
                reference = reference,
                payloadJson = row.toString(),
                updatedAtEpochMillis = System.currentTimeMillis(),
                localKey = record.localKey
            )
        } catch (error: Exception) {
            // Any failure, in the post or in reading the reply, queues the sale with the error
            // message and leaves the local record as it was.
            queueOperation(queued.copy(lastError = error.message))
        }
    }

    suspend fun getLastPullAt(
        workspaceKey: String,
        cursorKey: String
    ): String? {
        val payload = dao.findWorkspaceSnapshotByType(
            workspaceKey,
            "sync_cursor_$cursorKey"
        ) ?: return null
        // A payload that does not parse as a JSON object counts as no cursor.
        val value = runCatching { JsonConfig.json.parseToJsonElement(payload.payloadJson).jsonObject }
            .getOrElse { return null }
        return value.readFirstString("last_pull_at").takeIf { it.isNotBlank() }
    }

    suspend fun getLastLogSequence(workspaceKey: String): Long {
        val payload = dao.findWorkspaceSnapshotByType(workspaceKey, "sync_cursor_logs")
            ?: return 0L
        val value = runCatching { JsonConfig.json.parseToJsonElement(payload.payloadJson).jsonObject }
            .getOrElse { return 0L }
        // Negative sequences are raised to 0, the same value returned when no cursor exists.
        return value.readNumber("last_sequence").toLong().coerceAtLeast(0L)
    }

    suspend fun recallHeldSale(localKey: String): HeldSaleEntity? {
        val held = dao.findByKey(localKey) ?: return null
        val settings = settingsStore.currentSettings()
        // A sale still pending sync is handled locally. Otherwise the server is told of the recall
        // only when online and a server id exists.
        if (held.pendingSync) {
            dao.deleteByWorkspaceKey(localKey)
        } else if (!settings.offlineModeEnabled && held.serverId != null) {
            // Errors from the server recall are ignored, so the held sale is still removed and
            // returned.
            runCatching {
                val bearer = "Bearer ${tokenStore.readToken(settings.activeWorkspaceKey).orEmpty()}"
                apiClient.create(baseUrl = settings.baseUrl).post(
                    path = "api/v1/pos/recall/${held.serverId}",
                    bearer = bearer,
                    body = buildJsonObject { }
                )
            }
        }
        dao.deleteHeldSale(localKey)
        return held
    }

}
