package app.sync

import app.auth.TokenStore
import app.cache.query.ProductUnitEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.cache.query.WorkspaceSnapshotEntity
import app.network.JsonConfig
import app.remote.ApiClient
import app.session.ApiService
import app.settings.ApiCalls
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    val dao: WorkspaceDataDao,
    val client: ApiService,
    val tokenStore: TokenStore,
    val apiClient: ApiClient,
    val dispatcher: app.settings.ApiService,
    val baseUrl: String,
) {
    companion object {
        private const val SYNC_CURSOR_CHANNEL = "sync_logs"
    }

    suspend fun saveSyncLogCursor(workspaceKey: String, lastSequence: Long) {
        val cursor = buildJsonObject {
            put("channel", SYNC_CURSOR_CHANNEL)
            put("last_sequence", lastSequence)
            put("last_pull_at", isoTimestampNow())
        }
        dao.putSnapshot(
            WorkspaceSnapshotEntity(
                localKey = "$workspaceKey:sync_cursor_logs",
                resourceKey = "sync_cursor_logs",
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(JsonObject.serializer(), cursor),
                updatedAt = System.currentTimeMillis(),
            )
        )
    }

    suspend fun clearToken(localKey: String) {
        if (localKey.isBlank()) return
        tokenStore.prefs.edit().remove("token:$localKey").apply()
        dao.deleteWorkspaceData(localKey)
        // Signs out only when the cleared workspace is the active one.
        if (ApiCalls.loadSettings(dispatcher).activeWorkspaceKey == localKey) {
            client.setActiveWorkspaceKey("")
            client.setSignedIn(false)
        }
    }

    suspend fun saveCatalogUnit(
        localKey: String?,
        name: String,
        symbol: String,
        unitType: String,
        conversionFactor: Double,
        active: Boolean,
        localOnly: Boolean,
    ) {
        val settings = ApiCalls.loadSettings(dispatcher)
        val existing = localKey?.let { dao.findUnit(unitLocalKey = it) }
        var remoteUnitId = existing?.serverId
        // Reusing the existing local key as client uuid keeps later edits tied to the same unit.
        val clientUuid = existing?.localKey ?: UUID.randomUUID().toString()
        val body = buildJsonObject {
            put("client_uuid", clientUuid)
            put("local_key", clientUuid)
            put("name", name)
            put("symbol", symbol)
            put("unit_type", unitType)
            put("conversion_factor", conversionFactor)
            put("is_active", active)
            remoteUnitId?.let {
                if (it > 0L) put("unit_id", it)
            }
        }
        // Only a positive server id means update; a null or 0 id sends a create.
        val operation = if ((remoteUnitId ?: 0L) > 0L) "update" else "create"
        // A create is queued under the unit's client uuid; each update gets a fresh random key.
        val queueKey = if (operation == "create") clientUuid else UUID.randomUUID().toString()
        val queueEntry = SyncQueueEntity(
            localKey = queueKey,
            workspaceKey = settings.activeWorkspaceKey,
            category = "catalog_unit",
            entity = "unit",
            operation = operation,
            payloadJson = body.toString(),
            lastError = null,
        )
        var resultJson = body
        var isLocalOnly = true

        // No network call here; the request body itself is cached as the unit payload.
        if (localOnly || settings.offlineModeEnabled) {
            queueOperation(queueEntry)
        } else {
            try {
                val token = tokenStore.getToken(workspaceKey = settings.activeWorkspaceKey).orEmpty()
                val path = if (operation == "update") "api/v1/catalog/unit/${remoteUnitId}/update" else "api/v1/catalog/unit"
                val response = apiClient.forBaseUrl(baseUrl = settings.baseUrl)
                    .post(path = path, bearerToken = "Bearer $token", body = body)
                // The unit may be wrapped in "unit" or "data", or be the response itself.
                resultJson = response.objectField("unit") ?: response.objectField("data") ?: response
                val serverId = resultJson.readDouble("id", "unit_id").toLong()
                // A non-positive id in the response keeps the earlier remote id.
                remoteUnitId = serverId.takeIf { it > 0L } ?: remoteUnitId
                isLocalOnly = false
            } catch (e: Exception) {
                // Any failure queues the request with its error message and leaves the unit marked
                // local-only.
                queueOperation(queueEntry.copy(lastError = e.message))
                isLocalOnly = true
            }
        }

        val cachedServerUnitId = remoteUnitId
        // Units known to the server are cached under a key derived from their server id.
        val nextLocalKey = if (cachedServerUnitId != null) "server-unit-$cachedServerUnitId" else clientUuid
        dao.upsertUnit(
            ProductUnitEntity(
                localKey = nextLocalKey,
                workspaceKey = settings.activeWorkspaceKey,
                serverId = remoteUnitId,
                name = name,
                symbol = symbol.takeUnless { it.isBlank() },
                unitType = unitType,
                payloadJson = resultJson.toString(),
                isLocalOnly = isLocalOnly,
                updatedAt = System.currentTimeMillis(),
            )
        )
        // Runs after the upsert, so the unit is never missing from the cache. It drops the old
        // row, keyed by client uuid, once the unit has a server-id key; for server id 42 a row
        // "abc" is replaced by "server-unit-42".
        if (existing != null && cachedServerUnitId != null && existing.localKey != "server-unit-$cachedServerUnitId") {
            dao.deleteUnit(existing.localKey)
        }
    }

}
