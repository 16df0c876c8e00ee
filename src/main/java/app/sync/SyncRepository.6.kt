package app.sync

import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val surrealDatabase: SurrealDatabase,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val settingsStore: SettingsStore,
    private val tag: String,
) {
    fun observeDiagnostics(workspaceKey: String?): Flow<SyncDiagnostics?> =
        dao.observeSyncDiagnostics(workspaceKey ?: MobileDefaults.DEFAULT_WORKSPACE_KEY)

    suspend fun registerUploadTarget(workspaceKey: String, sessionId: String, targetUrl: String?) {
        dao.upsertSyncDiagnostics(current(workspaceKey, sessionId).copy(uploadTargetUrl = targetUrl, updatedAtEpochMillis = System.currentTimeMillis()))
    }

    suspend fun updateTraffic(workspaceKey: String, sessionId: String, timestamp: Long?, up: Long, down: Long, transport: String? = null, reason: String? = null) {
        val previous = current(workspaceKey, sessionId)
        // Byte counts add up across calls, while a null transport or reason keeps the previous
        // value and the timestamp is always overwritten.
        dao.upsertSyncDiagnostics(previous.copy(lastTrafficAtEpochMillis = timestamp, uploadBytes = previous.uploadBytes + up, downloadBytes = previous.downloadBytes + down, transport = transport ?: previous.transport, flushReason = reason ?: previous.flushReason, updatedAtEpochMillis = System.currentTimeMillis()))
    }

    suspend fun resetSession(workspaceKey: String, sessionId: String) {
        // This replaces the row with a fresh one, clearing counters and labels for the session.
        dao.upsertSyncDiagnostics(SyncDiagnostics(workspaceKey = workspaceKey, sessionId = sessionId))
    }

    suspend fun updateVisibleLatency(workspaceKey: String, sessionId: String, label: String, millis: Long) {
        val previous = current(workspaceKey, sessionId)
        val normalizedLabel = label.trim()
        if (normalizedLabel.isEmpty()) return
        // "Orders" becomes "First visible:Orders", while labels already starting with "Open" or
        // "First visible" are kept as they are.
        val readableLabel = if (normalizedLabel.startsWith("Open") || normalizedLabel.startsWith("First visible")) normalizedLabel else "First visible:$normalizedLabel"
        dao.upsertSyncDiagnostics(previous.copy(visibleLabel = readableLabel, visibleMillis = millis, updatedAtEpochMillis = System.currentTimeMillis()))
    }

    suspend fun findCategoryId(name: String): Long? {
        val needle = name.trim().takeIf { it.isNotBlank() } ?: return null
        val settings = dao.database.appSettingsFor(MobileDefaults.SETTINGS_ID)
        // The first match wins: a name containing the text, or a description equal to it.
        return dao.findCategories(settings.activeWorkspaceKey).firstOrNull { category ->
            category.name.contains(needle, ignoreCase = true) || category.description?.equals(needle, ignoreCase = true) == true
        }?.serverId
    }

    suspend fun saveCategory(id: String?, name: String, description: String, status: String, offlineOnly: Boolean) {
        val settings = settingsStore.currentSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val existing = id?.let { dao.findCategory(it) }
        val localKey = existing?.localKey ?: UUID.randomUUID().toString()
        val knownServerId = existing?.serverId
        val payload = buildJsonObject {
            put("client_uuid", localKey); put("local_key", localKey); put("name", name)
            put("description", description); put("status", status)
            if (knownServerId != null && knownServerId > 0L) put("category_id", knownServerId)
        }
        // Only a positive server id makes this an update.
        val operation = if (knownServerId != null && knownServerId > 0L) "update" else "create"
        val queueEntity = SyncQueueEntity(
            queueId = if (operation == "create") localKey else UUID.randomUUID().toString(),
            workspaceKey = workspaceKey, area = "catalog_category",
            entity = "category", operation = operation, payloadJson = payload.toString(),
            createdAtEpochMillis = System.currentTimeMillis(), updatedAtEpochMillis = System.currentTimeMillis(),
        )
        var serverId = knownServerId
        var body: JsonObject = payload
        // Stays true unless the server accepted the change.
        var pendingSync = true
        if (offlineOnly || settings.offlineModeEnabled) {
            queueOperation(queueEntity)
        } else {
            try {
                val token = tokenStore.readToken(workspaceKey) ?: ""
                val response = if (operation == "update") {
                    apiClient.serviceFor(settings.baseUrl).post("api/v1/catalog/category/$knownServerId/update", "Bearer $token", payload)
                } else {
                    apiClient.serviceFor(settings.baseUrl).post("api/v1/catalog/category", "Bearer $token", payload)
                }
                // The category may come wrapped in "category" or "data", or as the response itself.
                body = childObject(response, "category") ?: childObject(response, "data") ?: response
                // An id of zero or a missing id keeps the known server id, so a create whose
                // response lacks an id stays keyed by its local key.
                serverId = numberOf(body, "id", "category_id").toLong().takeIf { it > 0L } ?: serverId
                pendingSync = false
            } catch (error: Exception) {
                // On failure the change is queued with the error text, pendingSync stays true and
                // the stored JSON is the request payload.
                queueOperation(queueEntity.copy(errorText = error.message))
            }
        }
        // For example, server id 42 gives "server-category-42".
        val categoryKey = serverId?.let { "server-category-$it" } ?: localKey
        var slug = stringOf(body, "slug")
        if (slug.isBlank()) {
            // Only spaces are replaced, so "Summer Sale" becomes "summer-sale".
            slug = name.lowercase(Locale.ROOT).replace(" ", "-")
        }
        dao.upsertCategory(
            CategoryEntity(categoryKey, workspaceKey, serverId, name, slug, body.toString(), pendingSync, System.currentTimeMillis()),
        )
        // Once the server assigns an id, the row is stored under "server-category-<id>", so the
        // row still under the old local key is deleted to avoid two copies of one category.
        if (existing != null && serverId != null) {
            val serverKey = "server-category-$serverId"
            if (existing.localKey != serverKey) {
                dao.deleteCategory(existing.localKey)
            }
        }
    }

    suspend fun findProductId(name: String): Long? {
        val needle = name.trim().takeIf { it.isNotBlank() } ?: return null
        val settings = dao.database.appSettingsFor(MobileDefaults.SETTINGS_ID)
        return dao.findProducts(settings.activeWorkspaceKey).firstOrNull { product ->
            product.reportName.contains(needle, ignoreCase = true) || product.primaryBarcode.equals(needle, ignoreCase = true) || product.imei.equals(needle, ignoreCase = true) || product.simpleCode.equals(needle, ignoreCase = true)
        }?.serverId
    }

    suspend fun findUnitId(name: String): Long? {
        val settings = settingsStore.currentSettings()
        val needle = name.trim()
        if (needle.isBlank()) return null
        return dao.unitsFor(settings.activeWorkspaceKey).firstOrNull { row -> row.name.contains(needle, ignoreCase = true) || row.symbol?.equals(needle, ignoreCase = true) == true }?.serverId
    }

}
