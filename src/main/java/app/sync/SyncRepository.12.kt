package app.sync

import api.dto.AppConfig
import app.auth.TokenStore
import app.cache.query.FinanceRecordEntity
import app.cache.query.WorkspaceDataDao
import app.cache.query.WorkspaceSnapshotEntity
import app.http.JsonConfig
import app.net.ApiCalls
import app.net.ApiClient
import app.remote.ApiService
import app.storage.LocalStorage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    val dao: WorkspaceDataDao,
    val apiClient: TokenStore,
    val storage: LocalStorage,
    val client: ApiClient,
    val dispatcher: ApiService,
    val baseUrl: String,
) {
    suspend fun upsertFinanceRecord(workspaceKey: String, type: String, payload: JsonObject) {
        // Only a positive id counts as server-assigned; zero or less means no server identity.
        val serverId = readDouble(payload, "id").toLong()
        val reference = readFirstString(payload, "reference", "transfer_number", "name")?.ifBlank { null }
        val existing = if (serverId > 0) {
            dao.findFinanceRecordByServerId(workspaceKey, type, serverId)
        } else {
            null
        }
        // An existing row keeps its key. Otherwise server id 42 of type "invoices" gives
        // "server-invoices-42", and reference "INV-7" with no id gives "invoices-inv-7". Records
        // with neither share the key "$type-".
        val localKey = existing?.localKey ?: when {
            serverId > 0 -> "server-$type-$serverId"
            else -> "$type-${(reference ?: "").lowercase(Locale.ROOT)}"
        }
        // The stored creation time is kept on re-sync, so only new rows are parsed from created_at
        // or date.
        val createdAt = existing?.createdAt ?: parseTimestamp(readFirstString(payload, "created_at", "date"))
        dao.insertCustomers(
            FinanceRecordEntity(
                localKey = localKey,
                workspaceKey = workspaceKey,
                type = type,
                serverId = serverId.takeIf { it > 0 },
                reference = reference,
                payloadJson = payload.toString(),
                pendingSync = false,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis(),
            ),
        )
        // Rows without a server id are never linked.
        if (serverId > 0L) {
            dao.linkServerRecord(workspaceKey, type, serverId, localKey)
        }
    }

    // Tries each known date layout in turn; falls back to the current time.
    private fun parseTimestamp(value: String?): Long {
        if (value.isNullOrBlank()) return System.currentTimeMillis()
        // Input with a 'T' separator, fractional seconds or a zone suffix is cut to the
        // 19-character "yyyy-MM-dd HH:mm:ss" shape. SimpleDateFormat ignores trailing text, so the
        // longest layout must be tried first, or "yyyy-MM-dd" would match and drop the time.
        val normalized = value.replace("T", " ").take(19)
        return listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MMM d, yyyy").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.US).parse(normalized)?.time }.getOrNull()
        } ?: System.currentTimeMillis()
    }

    suspend fun upsertSupplier(
        localKey: String?,
        name: String,
        contactPerson: String,
        phone: String,
        email: String,
        address: String,
        status: String,
        forceFailure: Boolean,
    ) {
        val settings = ApiCalls.loadSettings(dispatcher)
        val workspaceKey = settings.workspaceKey
        // A null localKey means a new supplier, so no existing row or server id is looked up.
        val resolvedLocalKey = localKey ?: UUID.randomUUID().toString()
        val existing = localKey?.let { dao.findFinanceRecord(it) }
        val serverId = existing?.serverId
        val payload = buildJsonObject {
            put("local_key", resolvedLocalKey)
            put("record_type", "suppliers")
            serverId?.let { put("supplier_id", it) }
            put("name", name)
            put("contact_person", contactPerson)
            put("phone", phone)
            put("email", email)
            put("address", address)
            put("status", status)
        }
        submitTransfer(
            workspaceKey,
            resolvedLocalKey,
            "suppliers",
            "suppliers",
            "supplier",
            if (serverId == null) "create" else "update",
            if (serverId == null) "api/v1/suppliers" else "api/v1/suppliers/$serverId/update",
            "supplier",
            payload,
            serverId,
            name,
            forceFailure,
        )
    }

    suspend fun saveSyncCursor(workspaceKey: String, channel: String, lastPullAt: String, synced: Boolean) {
        val cacheKey = "sync_cursor_$channel"
        val existing = dao.findSnapshot(workspaceKey, cacheKey)
        // A stored cursor that fails to parse is treated as having no history.
        val data = existing?.let { runCatching { JsonConfig.json.parseToJsonElement(it.payloadJson).jsonObject }.getOrNull() }
        val lastFullPullAt = data?.let { readFirstString(it, "last_full_pull_at") }
        val lastIncrementalPullAt = data?.let { readFirstString(it, "last_incremental_pull_at") }
        val payload = buildJsonObject {
            put("channel", channel)
            put("mode", if (synced) "full" else "incremental")
            put("last_pull_at", lastPullAt)
            // A full pull moves last_full_pull_at and keeps the previous incremental time; an
            // incremental pull does the reverse. A missing previous value is written as an empty
            // string.
            put("last_full_pull_at", if (synced) lastPullAt else lastFullPullAt.orEmpty())
            put("last_incremental_pull_at", if (synced) lastIncrementalPullAt.orEmpty() else lastPullAt)
        }
        dao.insertWorkspaceSnapshots(
            WorkspaceSnapshotEntity(
                id = "$workspaceKey:$cacheKey",
                cacheKey = cacheKey,
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(JsonObject.serializer(), payload),
                updatedAt = System.currentTimeMillis(),
            ),
        )
    }

    suspend fun syncPublicConfig(baseUrl: String, nativeNavigationRelease: String): AppConfig {
        val requestDeviceId = resolveRemoteId()
        apiClient.registerDevice(baseUrl, nativeNavigationRelease, requestDeviceId)
        // A blank release is sent as null.
        val response = client.createApi(baseUrl).fetchPublicConfig(nativeNavigationRelease.ifBlank { null })
        val workspaceKey = workspaceKey(nativeNavigationRelease, 0L, 0L)
        dao.insertWorkspaceSnapshots(
            WorkspaceSnapshotEntity(
                id = "$workspaceKey:public_config",
                cacheKey = "public_config",
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(AppConfig.serializer(), response),
                updatedAt = System.currentTimeMillis(),
            ),
        )
        return response
    }
}
