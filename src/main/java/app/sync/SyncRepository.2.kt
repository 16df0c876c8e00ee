package app.sync

import api.ApiService
import app.cache.query.WorkspaceDataDao
import auth.TokenStore
import http.HttpRequest
import kotlinx.serialization.json.JsonObject
import network.ApiClient

class SyncRepository(
    private val workspaceDataDao: WorkspaceDataDao,
    private val client: ApiService,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val baseUrl: String
) {
    suspend fun syncItems(
        workspaceKey: String?,
        token: String,
        request: HttpRequest,
        entity: String,
        path: String,
        listKey: String,
        cursorName: String,
        fullPullMode: Boolean,
        onProgress: suspend (SyncProgress) -> Unit,
        lookupPath: ((Long) -> String)?,
        objectKey: String?
    ): Int {
        val syncScope = workspaceKey
        // A full pull ignores the stored pull time and requests everything.
        val since = if (fullPullMode) null else getLastPullAt(syncScope, entity)
        // Any failure, including a response that is not a JSON object, becomes null and takes the
        // unavailable path below.
        val response = runCatching { request.f(path.appendSince(since), "Bearer $token") as? JsonObject }.getOrNull()
        if (response != null) {
            val rows = response.readArray(listKey)
            if (rows.isEmpty()) {
                onProgress.invoke(SyncProgress(0, 0, "pull_$entity", "No $entity returned by the server."))
            }
            rows.forEachIndexed { index, element ->
                val row = element.asObjectOrNull() ?: return@forEachIndexed
                // The id is read as a double and truncated, so 12.0 becomes 12; zero or negative
                // ids skip the detail lookup.
                val detailId = row.readDouble("id").toLong().takeIf { it > 0 }
                // Fetch the full record when a detail lookup is configured; fall back to the list row.
                val detail = runCatching {
                    if (detailId != null && lookupPath != null && objectKey != null) {
                        (request.f(lookupPath.invoke(detailId), "Bearer $token") as JsonObject).readObject(objectKey)
                    } else {
                        null
                    }
                }.getOrNull()
                val upsertRowString = detail ?: row
                upsertFinanceRecord(syncScope, entity, upsertRowString)
                val name = upsertRowString.readFirstString("reference", "name").let { if (it.isBlank()) entity else it }
                onProgress.invoke(
                    SyncProgress(
                        index + 1,
                        rows.size,
                        "pull_$entity",
                        "Downloaded $name"
                    )
                )
            }
            // The cursor is saved only after every row is upserted, and also when the list is
            // empty; a failed request skips this, so the next incremental pull resumes from the
            // previous point.
            saveSyncCursor(syncScope, entity, cursorName, fullPullMode)
            return rows.size
        }
        // The entity's first letter is capitalised, so "invoices" reads "Invoices sync unavailable
        // right now."
        onProgress.invoke(
            SyncProgress(
                0,
                0,
                "pull_$entity",
                "${entity.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }} sync unavailable right now."
            )
        )
        return 0
    }
}
