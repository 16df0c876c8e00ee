package app.sync

import api.ApiJson
import api.dto.MobileShellEnvelope
import app.cache.query.SessionEntity
import app.cache.query.WorkspaceDataDao
import app.cache.query.WorkspaceSnapshotEntity

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val apiClient: ApiClient,
    private val tokenStore: TokenStore,
    private val client: ApiService,
    private val settingsStore: SettingsStore,
) {

    /**
     * Refresh session data from the server and persist the shell envelope to
     * [app.cache.query.SessionEntity] plus a [app.cache.query.WorkspaceSnapshotEntity].
     */
    suspend fun refreshSession(): MobileShellEnvelope {
        val settings = ApiCalls.loadMobileSettings(settingsStore)
        val token = tokenStore.getToken(settings.activeWorkspaceKey).orEmpty()
        val env = apiClient.createRequest(settings.baseUrl).send("Bearer $token")

        // With no active workspace key set, the key comes from the tenant and branch of the
        // workspace the server returned.
        val key = settings.activeWorkspaceKey.ifBlank {
            workspaceKey(env.workspace.tenantSlug, env.workspace.tenantId, env.workspace.branchId)
        }
        // Offline sync needs both the local setting and the server's shell envelope to allow it;
        // client offline mode is switched off when only the local setting is on.
        val offlineOn = settings.offlineModeEnabled && isOfflineSyncEnabled(env)
        if (!offlineOn && settings.offlineModeEnabled) client.setOfflineMode(false)

        val u = env.user
        val w = env.workspace
        val now = System.currentTimeMillis()
        val existing = dao.findSessionByWorkspaceKey(key)
        // An existing row keeps its stored user and workspace fields; only shellJson, isOnline and
        // lastLoginAt are refreshed below.
        val session = existing ?: SessionEntity(
            workspaceKey = key,
            userEmail = u.email,
            displayName = u.displayName,
            roleName = u.roleName,
            tokenType = "Bearer",
            membershipId = u.membershipId,
            tenantId = w.tenantId,
            companyId = w.companyId,
            branchId = w.branchId,
            branchName = w.branchName,
            allowedBranchIdsJson = "[]",
            shellJson = "",
            isOnline = offlineOn,
            lastLoginAt = now,
            lastOnlineLoginAt = null,
        )

        dao.updateSession(
            session.copy(
                shellJson = ApiJson.instance.encodeToString(MobileShellEnvelope.serializer(), env),
                isOnline = offlineOn,
                lastLoginAt = now,
            ),
        )
        // The snapshot carries the same encoded envelope as shellJson, under the ":mobile_shell"
        // key of this workspace.
        dao.upsertSnapshot(
            WorkspaceSnapshotEntity(
                snapshotKey = CacheKeys.build(key, ":mobile_shell"),
                snapshotType = "mobile_shell",
                workspaceKey = key,
                payloadJson = ApiJson.instance.encodeToString(MobileShellEnvelope.serializer(), env),
                cachedAt = now,
            ),
        )
        return env
    }

    /** Load local sessions and backfill any blank shell payloads. */
    suspend fun loadSyncableSessions(): List<SessionEntity> {
        val all = dao.listSessions()
        // The result is filtered from the list read before backfilling, so sessions backfilled
        // here are left out of this call's result.
        all.filter { it.shellJson.isBlank() }.forEach { backfillSession(it.workspaceKey) }
        return all.filter { it.shellJson.isNotBlank() && isOfflineSyncAllowed(it) }
    }

    /**
     * Switch the session online if offline sync is allowed, otherwise force offline mode off.
     * @param sessionId Workspace key of the session
     * @return Updated session entity, or null if the session is missing, has no shell or sync is not allowed
     */
    suspend fun updateSession(sessionId: String): SessionEntity? {
        val session = dao.findSessionByWorkspaceKey(sessionId) ?: return null
        if (session.shellJson.isBlank()) return null

        if (isOfflineSyncAllowed(session)) {
            client.ensureOnline(sessionId)
            client.setOfflineMode(true)
            dao.setOnline(true, sessionId)
        } else {
            // Null here cannot be told apart from a missing session or a blank shell.
            client.setOfflineMode(false)
            dao.setOnline(false, sessionId)
            return null
        }

        val updated = session.copy(
            isOnline = true,
            lastOnlineLoginAt = System.currentTimeMillis(),
        )
        dao.updateSession(updated)
        return updated
    }
}
