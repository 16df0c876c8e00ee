package app.sync

import app.cache.query.MobileSettings
import app.cache.query.WorkspaceDataDao
import app.cache.query.WorkspaceSnapshotEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SyncRepository(
    private val workspaceDataDao: WorkspaceDataDao,
    private val settingsStore: SettingsStore,
    private val salesDao: TokenStore,
    private val orderDao: ApiClient,
    private val databaseHelper: Flow<MobileSettings>,
    private val checkRecord: String,
) {
    suspend fun fetchPosContext(isFullSync: Boolean, onProgress: ((String) -> Unit)?): DownloadSummary {
        val settings = databaseHelper.first()
        val workspaceKey = settings.activeWorkspaceKey
        val token = salesDao.getToken(workspaceKey).orEmpty()
        val api = orderDao.create(settings.baseUrl)
        // Taken before any request so that every saved cursor marks the start of this sync;
        // records that change while the pull runs are fetched again next time.
        val syncStartedAt = isoTimestampNow()
        // A full sync passes null and so requests the whole context.
        val posContextSince = if (isFullSync) null else getLastPullAt(workspaceKey, "pos_context")
        val posContext = api.getJson(appendSince("api/v1/pos/context", posContextSince), "Bearer $token")
        // The raw payload is kept under one id per workspace and snapshot type, before it is
        // parsed.
        workspaceDataDao.insertWorkspaceSnapshots(
            WorkspaceSnapshotEntity(
                id = workspaceKey + ":pos_context",
                snapshotType = "pos_context",
                workspaceKey = workspaceKey,
                payload = JsonConfig.json.encodeToString(JsonObject.serializer(), posContext),
                cachedAt = System.currentTimeMillis(),
            )
        )
        val posCounts = storePosContext(workspaceKey, posContext, onProgress)
        // Saved only after the context is stored, so if storing throws, the cursor is not advanced
        // and the next sync asks from the old point again.
        saveSyncCursor(workspaceKey, "pos_context", syncStartedAt, isFullSync)
        val salesSince = if (isFullSync) null else getLastPullAt(workspaceKey, "sales")
        val deliveryCount = pullSales(workspaceKey, token, api, salesSince, onProgress)
        saveSyncCursor(workspaceKey, "sales", syncStartedAt, isFullSync)
        val counts = pullAll(workspaceKey, token, api, syncStartedAt, isFullSync, onProgress)

        return DownloadSummary(
            products = posCounts.products,
            customers = posCounts.customers,
            categories = posCounts.categories,
            modules = posCounts.modules,
            cashRegisters = posCounts.cashRegisters,
            deliveries = deliveryCount,
            syncCursors = counts,
        )
    }

    suspend fun checkWorkspaceExists(workspaceSlug: String) {
        if (!workspaceExists(workspaceSlug)) {
            error(checkRecord)
        }
    }

    /**
     * Looks up a category by name from the local cache and resolves its id.
     *
     * @param categoryName The name of the category to search for (e.g., "Spare Parts").
     * @return The category's id if found, or null if the name is blank or no category in the active workspace matches.
     */
    suspend fun findCategoryId(categoryName: String): Long? {
        val settings = databaseHelper.first()
        val matched = categoryName.trim()
        // A blank name returns null without reading the cache.
        if (matched.isEmpty()) return null
        return workspaceDataDao.observeProductCategories(settings.activeWorkspaceKey).first()
            .firstOrNull { it.name.equals(matched, ignoreCase = true) }?.id
    }

    suspend fun resolveWorkspace(slug: String): GenericEnvelope {
        val settings = databaseHelper.first()
        val installId = resolveRemoteId()
        val envelope = orderDao.create(settings.baseUrl).lookupWorkspace(slug, installId)
        // If data is not a JSON object, the call yields null and the settings stay unchanged; the
        // envelope is still returned.
        val data = runCatching { envelope.data?.jsonObject }.getOrNull()
        if (envelope.success && data != null) {
            val recommendedServerUrl = data["recommended_server_url"]?.jsonPrimitive?.contentOrNull
            val workspaceSlug = data["workspace_slug"]?.jsonPrimitive?.contentOrNull
            settingsStore.saveWorkspaceConnection(
                serverUrl = recommendedServerUrl?.takeIf { it.isNotBlank() } ?: settings.baseUrl,
                workspaceSlug = workspaceSlug?.takeIf { it.isNotBlank() } ?: settings.workspaceSlug,
                workspaceRemoteId = installId,
            )
        }
        return envelope
    }

}
