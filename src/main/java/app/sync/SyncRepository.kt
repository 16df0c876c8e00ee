/*
 * Keeps a point-of-sale app's local cache and its server in step. Most write methods build a JSON
 * payload, cache the matching row, and then either post it at once or add it to the sync queue
 * through queueOperation, which requires the offline-sync entitlement. They queue instead of
 * posting when offline mode, a caller flag, missing server ids or a failed request rule out a
 * direct send. pushQueue replays the queue, and applyPushResult links cached rows to the server
 * ids that come back. fetchPosContext pulls POS context, sales and finance lists, upserting rows
 * by server id and saving per-channel cursors as snapshots.
 */
package app.sync

import android.app.Application
import androidx.core.content.edit
import api.ApiClient
import api.ApiService
import api.JsonConfig
import api.dto.AppConfig
import api.dto.GenericEnvelope
import api.dto.LoginEnvelope
import api.dto.MobileShellEnvelope
import api.f
import api.getJson
import api.login
import api.lookupWorkspace
import api.postJson
import api.send
import app.auth.TokenStore
import app.cache.query.CustomerEntity
import app.cache.query.FinanceRecordEntity
import app.cache.query.HeldSaleEntity
import app.cache.query.InventoryAdjustmentEntity
import app.cache.query.MobileSettings
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductEntity
import app.cache.query.ProductUnitEntity
import app.cache.query.ReceiptEntity
import app.cache.query.SessionEntity
import app.cache.query.SettingsStore
import app.cache.query.SyncDiagnostics
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceSnapshotEntity
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import ng.kasua.mobile.core.local.KasuaDatabase
import util.MoneyUtils
import util.StringUtils

/**
 * Built from an Application, and each collaborator gets the application context. Most methods read
 * the active workspace key from settingsStore on each call instead of holding it in a field.
 */
class SyncRepository(context: Application) {
    /**
     * The workspace-data DAO. The aliases dao, workspaceDataDao and workspaceDao further down all
     * return this same object.
     */
    val database = KasuaDatabase.get(context.applicationContext).workspaceDataDao()
    val settingsStore = SettingsStore(context.applicationContext)
    /**
     * Tokens live in its prefs under "token:<workspace key>". exchangeAndStoreToken writes them
     * and clearToken removes them.
     */
    val tokenStore = TokenStore(context.applicationContext)
    val apiClient = ApiClient(20)
    /**
     * A Flow of MobileSettings. Methods take its current value with first() instead of collecting
     * it, so each call works from one settings snapshot.
     */
    val settingsFlow = settingsStore.settings
    /**
     * checkWorkspaceExists, syncCustomers and setOfflineMode throw this text inside an
     * IllegalStateException when the workspace's shell does not grant offline sync.
     */
    val offlineSyncDisabledMessage = "Offline sync is not enabled for this workspace plan. Purchase the offline sync add-on or upgrade to a plan that includes it."

    companion object {
        /**
         * Written as the channel field of the log cursor that saveSyncLogCursor stores and
         * getLastLogSequence reads back.
         */
        private const val SYNC_CURSOR_CHANNEL = "sync_logs"

        /**
         * Maps a queued row's module and operation, joined with a dot, to the endpoint pushQueue
         * posts to. Example: module "payments" with operation "receive" or "create" goes to
         * api/v1/payments/receive. A pair not listed, such as "purchases.receive" or
         * "inventory.adjust", falls to api/v1/sync/push, where pushQueue wraps the payload with
         * its module, entity type and operation.
         */
        fun resolveEntityPath(entityType: String, action: String) = when ("$entityType.$action") {
            "pos_sale.create" -> "api/v1/pos/sale"
            "pos_hold.create" -> "api/v1/pos/hold"
            "catalog.create" -> "api/v1/catalog/product"
            "customers.create" -> "api/v1/pos/customer"
            "suppliers.create" -> "api/v1/suppliers"
            "purchases.create" -> "api/v1/purchases"
            "transfers.create" -> "api/v1/transfers"
            "payments.receive", "payments.create" -> "api/v1/payments/receive"
            "payments.pay" -> "api/v1/payments/pay"
            "expenses.create" -> "api/v1/expenses"
            "catalog_unit.create" -> "api/v1/catalog/unit"
            "catalog_category.create" -> "api/v1/catalog/category"
            else -> "api/v1/sync/push"
        }

        fun nowMillis(): Long = System.currentTimeMillis()

        /**
         * Makes a fresh SimpleDateFormat per call, since that class keeps parse state and is not
         * thread-safe. With the zone set to UTC, the quoted 'Z' suffix is accurate. The result
         * serves as pull cursor values and as the log cursor's last_pull_at.
         */
        fun isoTimestampNow(): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return formatter.format(java.util.Date())
        }

        /**
         * Example: slug "shop" with branch 3 gives "shop:3", and a null or blank slug with tenant
         * id 12 gives "tenant-12:3". The same key names sessions, tokens, snapshots and cached
         * rows, so equal inputs must always yield the same key.
         */
        fun workspaceKey(tenantSlug: String?, tenantId: Long, branchId: Long): String {
            val tenant = if (tenantSlug.isNullOrBlank()) "tenant-" + tenantId else tenantSlug
            return tenant + ":" + branchId
        }

        /**
         * Example: "api/v1/suppliers?per_page=100" already holds '?', so the cursor is joined with
         * '&', while a path without one gets '?'. The value is form-encoded as UTF-8, so ':'
         * becomes %3A and a space becomes '+'. A null or blank cursor leaves the path unchanged,
         * which asks for every row.
         */
        fun appendSince(path: String, since: String?): String {
            if (since.isNullOrBlank()) return path
            val separator = if (path.contains("?")) "&" else "?"
            val encoded = URLEncoder.encode(since, StandardCharsets.UTF_8.name())
            return path + separator + "since=" + encoded
        }

        fun moduleFor(entityType: String, fallback: String): String = when (entityType) {
            "supplier" -> "suppliers"
            "purchase", "purchase_action" -> "purchases"
            "expense" -> "expenses"
            "payment" -> "payments"
            "transfer", "transfer_action" -> "transfers"
            else -> fallback
        }

        /**
         * Returns null both when the key is missing and when its value is not an object.
         * jsonObject throws for other element types, and runCatching absorbs that.
         */
        fun readObject(payload: JsonObject, key: String): JsonObject? = runCatching {
            payload[key]?.jsonObject
        }.getOrNull()

        /**
         * Checks keys in order and returns the first one holding an array. A key whose value is an
         * object or a primitive is skipped, and no match gives an empty list. Example:
         * readArray(p, "unit_records", "units") uses "units" only when "unit_records" is absent or
         * not an array.
         */
        fun readArray(payload: JsonObject, vararg keys: String): List<JsonElement> {
            for (key in keys) {
                val value = runCatching { payload[key]?.jsonArray }.getOrNull()
                if (value != null) return value
            }
            return emptyList()
        }

        /**
         * Returns the first value that is non-blank after trimming and is not the literal text
         * "null". Objects and arrays throw on jsonPrimitive and are skipped. Example:
         * {"reference":" ","name":"Main"} read with keys reference then name gives "Main". No
         * match gives an empty string, never null.
         */
        fun readFirstString(payload: JsonObject, vararg keys: String): String {
            for (key in keys) {
                val value = runCatching { payload[key]?.jsonPrimitive?.contentOrNull }.getOrNull()?.trim()
                if (!value.isNullOrBlank() && value != "null") return value
            }
            return ""
        }

        /**
         * Takes the first present primitive that reads as a number: either a JSON number or a
         * string such as "1,250.50", whose commas are removed to give 1250.5. A key that is
         * missing, an object, JSON null or non-numeric text is skipped. A real 0 does stop the
         * search, so readDouble(p, "balance", "current_balance") returns 0.0 when balance is 0,
         * even if current_balance is set. No numeric value gives 0.0.
         */
        fun readDouble(payload: JsonObject, vararg keys: String): Double {
            for (key in keys) {
                val primitive = runCatching { payload[key]?.jsonPrimitive }.getOrNull() ?: continue
                return primitive.doubleOrNull ?: primitive.contentOrNull?.replace(",", "")?.trim()?.toDoubleOrNull() ?: continue
            }
            return 0.0
        }

        // Uses "total_amount" when positive, otherwise the summed item quantities.
        fun totalOrItemQuantity(payload: JsonObject): Double {
            val total = readDouble(payload, "total_amount")
            if (total > 0.0) return total
            // Example: total_amount 0 with items of quantity 2 and 3 gives 5.0, while a total of
            // 250 is returned unchanged. A payload without items gives 0.0.
            return (payload["items"]?.jsonArray ?: emptyList()).sumOf { readDouble(it.jsonObject, "quantity") }
        }

        /**
         * Reads the key's primitive text, trims it and lowercases it with the US locale, then
         * accepts any listed word. So "Yes ", true and 1 all pass. A null object, a missing key or
         * a non-primitive value counts as off.
         */
        fun isFlagEnabled(value: JsonObject?, key: String): Boolean {
            val normalized = runCatching { value?.get(key)?.jsonPrimitive?.contentOrNull }.getOrNull()?.trim()?.lowercase(java.util.Locale.US) ?: return false
            return normalized in setOf(*arrayOf("1", "true", "yes", "enabled", "included", "advanced"))
        }

        /**
         * The nullable-input form, used on capability entries that may be absent. objectOrNull
         * below takes a non-null element, such as one item of an array.
         */
        fun optionalObject(element: JsonElement?): JsonObject? = runCatching {
            element?.jsonObject
        }.getOrNull()

        fun objectOrNull(element: JsonElement): JsonObject? = runCatching {
            element.jsonObject
        }.getOrNull()

        /**
         * A record whose payload is malformed JSON or not an object reads as an empty object.
         * Callers copying its fields then start from nothing instead of failing.
         */
        fun parseJsonObject(entity: FinanceRecordEntity): JsonObject = runCatching {
            JsonConfig.json.parseToJsonElement(entity.payloadJson).jsonObject
        }.getOrElse { JsonObject(emptyMap()) }

        // Offline sync counts as enabled when any of the capability flags grants it.
        fun isOfflineSyncEnabled(shell: MobileShellEnvelope): Boolean {
            val offline = optionalObject(shell.capabilities["offline"])
            if (isFlagEnabled(offline, "enabled")) return true

            val entitlements = optionalObject(shell.capabilities["client_entitlements"])
            if (isFlagEnabled(entitlements, "offline_sync")) return true

            val modules = optionalObject(shell.capabilities["module_flags"])
            // The module-flag route needs both offline_sync and sync switched on. Either flag
            // alone leaves offline sync off.
            return isFlagEnabled(modules, "offline_sync") && isFlagEnabled(modules, "sync")
        }

        /**
         * A blank shell, or one that fails to decode as MobileShellEnvelope, counts as not
         * allowed. checkRecord, loadSyncableSessions and updateSession all use this to judge the
         * entitlement from the cached shell alone, with no network call.
         */
        fun isOfflineSyncAllowed(session: SessionEntity): Boolean {
            if (session.shellJson.isBlank()) return false
            return runCatching {
                val shell = JsonConfig.json.decodeFromString<MobileShellEnvelope>(session.shellJson)
                isOfflineSyncEnabled(shell)
            }.getOrDefault(false)
        }

        /**
         * Copies every entry first and runs transform afterwards, so keys the transform puts
         * replace the copied ones while the rest keep their values. Example: copying
         * {"status":"requested","notes":"x"} with put("status","approved") gives
         * {"status":"approved","notes":"x"}.
         */
        fun JsonObject.copyWith(transform: JsonObjectBuilder.() -> Unit): JsonObject = buildJsonObject {
            this@copyWith.forEach { (key, value) -> put(key, value) }
            transform()
        }
    }

    /**
     * Logs in with the stored device id and, when one is configured, the workspace slug. It then
     * keeps the token under the workspace key and makes that workspace active. The response is
     * returned as received in every case, so callers read success and message from it.
     */
    suspend fun exchangeAndStoreToken(
        identity: String,
        password: String,
        requestedBranchId: Long?,
        membershipId: Long? = null,
    ): LoginEnvelope {
        val settings = settingsFlow.first()
        val api = apiClient.forBaseUrl(settings.baseUrl)
        val deviceId = resolveRemoteId()
        val workspaceSlug = if (settings.workspaceSlug.isBlank()) null else settings.workspaceSlug

        val response = api.login(identity, password, deviceId, membershipId, workspaceSlug, requestedBranchId, "android")

        // A failed login, or one that returns no token, stores nothing and leaves the active
        // workspace as it was.
        if (!response.success || response.token == null) return response

        // Prefer the slug and id from the response membership; fall back to the configured slug.
        val authoritativeMembership = response.membership ?: response.memberships.firstOrNull()
        val slug = authoritativeMembership?.tenantSlug ?: settings.workspaceSlug
        // With no membership at all, the tenant id is 0. A blank slug then gives a key like
        // "tenant-0:<branch id>".
        val tenantId = authoritativeMembership?.tenantId ?: 0L
        val key = workspaceKey(slug, tenantId, response.branch.id)

        // edit from core-ktx applies asynchronously. The "token:<workspace key>" form must match
        // the key clearToken removes.
        tokenStore.prefs.edit { putString("token:$key", response.token) }
        // The workspace is made active only after its token is written, so later calls that read
        // the active key find a token under it.
        settingsStore.setActiveWorkspace(key)
        return response
    }

    // The parts this class was joined from named its collaborators and helpers in their own ways.
    private val dao get() = database
    private val workspaceDataDao get() = database
    /**
     * workspaceDao is the only public alias. Like dao and workspaceDataDao, its getter returns the
     * database field itself.
     */
    val workspaceDao get() = database
    /**
     * sessionStore is settingsStore under another name, so currentSession(sessionStore) reads
     * ordinary settings.
     */
    private val sessionStore get() = settingsStore

    /**
     * These five wrappers, like the three in ApiCalls, call SettingsStore.loadSettings with
     * nothing added. Whichever name a method uses, it gets the same kind of settings snapshot.
     */
    private suspend fun SettingsStore.currentSettings() = loadSettings()
    private suspend fun SettingsStore.loadSession() = loadSettings()
    private suspend fun loadSettings(store: SettingsStore) = store.loadSettings()
    private suspend fun loadMobileSettings(store: SettingsStore) = store.loadSettings()
    private suspend fun currentSession(store: SettingsStore) = store.loadSettings()

    /**
     * A private object with no repository state; it only forwards to the store it is given.
     */
    private object ApiCalls {
        suspend fun loadSettings(store: SettingsStore) = store.loadSettings()
        suspend fun loadMobileSettings(store: SettingsStore) = store.loadSettings()
        suspend fun load(store: SettingsStore) = store.loadSettings()
    }

    /**
     * Receiver-style and renamed forms of the companion readers, each forwarding unchanged.
     * readNumber and numberOf keep readDouble's first-numeric-key rule, and stringOf keeps
     * readFirstString's empty-string result.
     */
    private fun JsonObject.readObject(key: String) = readObject(this, key)
    private fun JsonObject.objectField(key: String) = readObject(this, key)
    private fun childObject(payload: JsonObject, key: String) = readObject(payload, key)
    private fun JsonObject.readArray(vararg keys: String) = readArray(this, *keys)
    private fun JsonObject.readDouble(vararg keys: String) = readDouble(this, *keys)
    private fun JsonObject.readNumber(vararg keys: String) = readDouble(this, *keys)
    private fun numberOf(payload: JsonObject, vararg keys: String) = readDouble(payload, *keys)
    private fun JsonObject.readFirstString(vararg keys: String) = readFirstString(this, *keys)
    private fun stringOf(payload: JsonObject, vararg keys: String) = readFirstString(payload, *keys)
    private fun JsonElement.asObjectOrNull() = objectOrNull(this)
    private fun String.appendSince(since: String?) = appendSince(this, since)
    private fun copyWith(source: JsonObject, transform: JsonObjectBuilder.() -> Unit) = source.copyWith(transform)
    private fun endpointFor(entityType: String, action: String) = resolveEntityPath(entityType, action)
    /**
     * withError and copyWithLastError build the same copy with only lastError replaced; a null
     * message clears it.
     */
    private fun SyncQueueEntity.withError(message: String?) = copy(lastError = message)
    private fun SyncQueueEntity.copyWithLastError(message: String?) = copy(lastError = message)
    /**
     * Accepts "server-customer-42" or a plain "42" and gives 42. Zero, negative or non-numeric
     * text gives null. saveHeldSale uses it to turn a customer key into a server id.
     */
    private fun String.toServerIdOrNull() = removePrefix("server-customer-").toLongOrNull()?.takeIf { it > 0 }
    /**
     * Malformed or non-object JSON gives an empty object. toSale, toCustomer and pushQueue rely on
     * this instead of handling parse errors.
     */
    private fun String.toJsonObject() = runCatching { JsonConfig.json.parseToJsonElement(this).jsonObject }.getOrElse { JsonObject(emptyMap()) }
    private fun ReceiptEntity.toSale() = payloadJson.toJsonObject()
    private fun CustomerEntity.toCustomer() = payloadJson.toJsonObject()
    /**
     * toSupplier and toCulinaryRecipe parse the stored payload the same way. The name only marks
     * which list of loadBootstrap the result fills.
     */
    private fun FinanceRecordEntity.toSupplier() = parseJsonObject(this)
    private fun FinanceRecordEntity.toCulinaryRecipe() = parseJsonObject(this)

    /** The status a transfer takes locally once an action is applied to it. */
    private fun JsonObjectBuilder.applyTransferAction(action: String) {
        // Example: "dispatch" becomes "dispatched". An action not listed, such as "hold", is
        // stored as the status text itself.
        put("status", when (action) {
            "approve" -> "approved"
            "dispatch" -> "dispatched"
            "receive" -> "received"
            "reject" -> "rejected"
            "cancel" -> "cancelled"
            else -> action
        })
    }

    /**
     * Forwards by position, so the meanings shift. recordType becomes the queue module, operation
     * the entity type, action the queued operation and label the key the reply is searched under.
     * queueOnFailure arrives as dueOnly, which queues without trying the request. Example: a
     * purchase receive queues module "purchases" with operation "receive", which resolveEntityPath
     * sends to the generic sync push.
     */
    private suspend fun uploadSale(
        entity: FinanceRecordEntity,
        recordType: String,
        operation: String,
        action: String,
        path: String?,
        label: String,
        body: JsonObject,
        queueOnFailure: Boolean,
    ) = queueOfflineSale(entity, recordType, operation, action, path, label, body, queueOnFailure)

    /**
     * Forwards by position to submitFinanceRecord. entityType becomes its recordType, tableName
     * its entityType (the queue module), sourceModule its operation (the queue entity type) and
     * actionType its resourcePath (the queued operation). endpointKey becomes its resultKey and
     * allowUpload its queueOnly, so a true allowUpload queues the record without a request.
     */
    suspend fun submitTransfer(
        workspaceKey: String,
        localKey: String,
        entityType: String,
        tableName: String,
        sourceModule: String,
        actionType: String,
        targetEndpoint: String,
        endpointKey: String,
        payload: JsonObject,
        recordId: Long?,
        reference: String,
        allowUpload: Boolean,
    ) = submitFinanceRecord(workspaceKey, localKey, entityType, tableName, sourceModule, actionType, targetEndpoint, endpointKey, payload, recordId, reference, allowUpload)

    /** Fills the shell of a session stored without one from its cached ":mobile_shell" snapshot. */
    private suspend fun backfillSession(workspaceKey: String) {
        // Needs both the cached shell snapshot and the session. If either is missing, the session
        // stays blank and loadSyncableSessions leaves it out.
        val snapshot = dao.findWorkspaceSnapshotByType(workspaceKey, "mobile_shell") ?: return
        val session = dao.findSessionByWorkspaceKey(workspaceKey) ?: return
        dao.updateSession(session.copy(shellJson = snapshot.payloadJson))
    }

    /**
     * Diagnostics are kept in one row per workspace. A stored row is reused only when it belongs
     * to the same sessionId; otherwise a new session starts from a default SyncDiagnostics instead
     * of adding to the previous session's totals.
     */
    private suspend fun current(workspaceKey: String, sessionId: String) =
        dao.findSyncDiagnostics(workspaceKey)?.takeIf { it.sessionId == sessionId } ?: SyncDiagnostics(workspaceKey = workspaceKey, sessionId = sessionId)

    /** Queued writes need the workspace's offline-sync entitlement. */
    suspend fun workspaceExists(workspaceKey: String) = checkRecord(workspaceKey)

    /**
     * Refresh session data from the server and persist the shell envelope to
     * [app.cache.query.SessionEntity] plus a [app.cache.query.WorkspaceSnapshotEntity].
     */
    suspend fun refreshSession(): MobileShellEnvelope {
        val settings = ApiCalls.loadMobileSettings(settingsStore)
        val token = tokenStore.getToken(settings.activeWorkspaceKey).orEmpty()
        // The shell request carries the bearer token. Its reply decides the workspace key when no
        // workspace is active yet.
        val env = apiClient.createRequest(settings.baseUrl).send("Bearer $token")

        // Example: with no active key and a reply naming slug "shop" and branch 3, the key becomes
        // "shop:3". A non-blank active key always wins.
        val key = settings.activeWorkspaceKey.ifBlank {
            workspaceKey(env.workspace.tenantSlug, env.workspace.tenantId, env.workspace.branchId)
        }
        // Offline mode stays on only when the user enabled it and the fresh shell still grants it.
        // If the entitlement is gone, the stored setting is switched off, so later writes try the
        // server first.
        val offlineOn = settings.offlineModeEnabled && isOfflineSyncEnabled(env)
        if (!offlineOn && settings.offlineModeEnabled) settingsStore.setOfflineMode(false)

        val u = env.user
        val w = env.workspace
        val now = System.currentTimeMillis()
        val existing = dao.findSessionByWorkspaceKey(key)
        // An existing row keeps its stored user and workspace fields; only shellJson, offlineModeEnabled and
        // lastOnlineLoginAt are refreshed below.
        val session = existing ?: SessionEntity(
            workspaceKey = key,
            userEmail = u.email,
            displayName = u.name,
            roleName = u.roleName,
            tokenType = "Bearer",
            membershipId = u.membershipId,
            tenantId = w.tenantId,
            companyId = w.companyId,
            branchId = w.branchId,
            branchName = w.branchName,
            permissionsJson = "[]",
            shellJson = "",
            offlineModeEnabled = offlineOn,
            lastOnlineLoginAt = now,
            lastOfflineLoginAt = null,
        )

        // The encoded shell is written twice: into the session and into the "<key>:mobile_shell"
        // snapshot. backfillSession later copies that snapshot into sessions stored without a
        // shell.
        dao.updateSession(
            session.copy(
                shellJson = JsonConfig.json.encodeToString(MobileShellEnvelope.serializer(), env),
                offlineModeEnabled = offlineOn,
                lastOnlineLoginAt = now,
            ),
        )
        dao.upsertSnapshot(
            WorkspaceSnapshotEntity(
                key = key + ":mobile_shell",
                type = "mobile_shell",
                workspaceKey = key,
                payloadJson = JsonConfig.json.encodeToString(MobileShellEnvelope.serializer(), env),
                updatedAt = now,
            ),
        )
        return env
    }

    /** Load local sessions and backfill any blank shell payloads. */
    suspend fun loadSyncableSessions(): List<SessionEntity> {
        // all is read before the backfill, so a session that gets its shell here is filtered out
        // of this call's result and returned by the next call. Sessions whose shell does not grant
        // offline sync are also left out.
        val all = dao.listSessions()
        all.filter { it.shellJson.isBlank() }.forEach { backfillSession(it.workspaceKey) }
        return all.filter { it.shellJson.isNotBlank() && isOfflineSyncAllowed(it) }
    }

    /**
     * Switch the session online if offline sync is allowed, otherwise force offline mode off.
     * @param sessionId Workspace key of the session
     * @return Updated session entity, or null if the session is missing, has no shell or sync is not allowed
     */
    suspend fun updateSession(sessionId: String): SessionEntity? {
        // The parameter is a workspace key. It is used to find the session, to call the settings
        // store and to set the DAO's online flag.
        val session = dao.findSessionByWorkspaceKey(sessionId) ?: return null
        if (session.shellJson.isBlank()) return null

        // When allowed, ensureOnline is called with the key, and offline mode is switched on both
        // in settings and in the DAO flag before the session row is rewritten.
        if (isOfflineSyncAllowed(session)) {
            settingsStore.ensureOnline(sessionId)
            settingsStore.setOfflineMode(true)
            dao.setOnline(true, sessionId)
        } else {
            settingsStore.setOfflineMode(false)
            dao.setOnline(false, sessionId)
            return null
        }

        // lastOfflineLoginAt records this switch. lastOnlineLoginAt keeps the value refreshSession
        // last wrote.
        val updated = session.copy(
            offlineModeEnabled = true,
            lastOfflineLoginAt = System.currentTimeMillis(),
        )
        dao.updateSession(updated)
        return updated
    }

    /**
     * Pulls one list endpoint into cached finance records of type entity. The entity's cursor
     * supplies the since filter unless fullPullMode is set. Each object row is stored as is, or
     * replaced by its detail record when lookupPath and objectKey are both given and the row has a
     * positive id. The count returned is every row the server listed, including skipped non-object
     * rows.
     */
    suspend fun syncItems(
        workspaceKey: String,
        token: String,
        request: ApiService,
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
        // A full pull ignores the cursor, so the server is asked for every row. The cursor is
        // still saved afterwards, marked as a full pull.
        val since = if (fullPullMode) null else getLastPullAt(syncScope, entity)
        // Any failure of the request, or a reply that is not an object, becomes null. That takes
        // the unavailable branch below instead of throwing, and the cursor is left untouched.
        val response = runCatching { request.f(path.appendSince(since), "Bearer $token") as? JsonObject }.getOrNull()
        if (response != null) {
            val rows = response.readArray(listKey)
            if (rows.isEmpty()) {
                onProgress.invoke(SyncProgress(0, 0, "pull_$entity", "No $entity returned by the server."))
            }
            rows.forEachIndexed { index, element ->
                val row = element.asObjectOrNull() ?: return@forEachIndexed
                // The id may arrive as a number or as numeric text. A missing id or 0 rules out
                // the detail lookup.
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
                // upsertFinanceRecord keys a row by its server id when that id is positive, so
                // pulling the same record twice updates one cached row.
                upsertFinanceRecord(syncScope, entity, upsertRowString)
                // Progress names the record by its reference, else its name, else the entity
                // label.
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
            // cursorName is saved as the last_pull_at value, not used as a key. pullAll passes its
            // deviceId argument here, and fetchPosContext fills that argument with the sync start
            // time.
            saveSyncCursor(syncScope, entity, cursorName, fullPullMode)
            return rows.size
        }
        // Example: entity "suppliers" reports "Suppliers sync unavailable right now." with 0 of 0.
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

    /**
     * Builds one queue row from the record's workspace. It then either queues that row at once
     * (dueOnly, offline mode or no apiPath), or posts requestBody and writes the server's reply
     * back onto the cached record by its local key. A failed post queues the same row with the
     * error text. The queue id is a fresh UUID, not the record's key.
     */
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
            clientUuid = queueId,
            workspaceKey = record.workspaceKey,
            module = module,
            entityType = entityType,
            operation = operation,
            payloadJson = requestBody.toString(),
            createdAt = now,
            updatedAt = System.currentTimeMillis()
        )
        // A null apiPath means there is no server id to address, so the queue is the only route.
        if (dueOnly || settings.offlineModeEnabled || apiPath == null) {
            queueOperation(queued)
            return
        }
        try {
            // The token is looked up for the record's own workspace, which need not be the active
            // one.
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
            // Example: a reply row with id 31 sets serverId 31. An id of 0, or none, keeps the
            // record's current serverId.
            val remoteId = row.readNumber("id").toLong()
            val serverId = remoteId.takeIf { it > 0 } ?: record.serverId
            // The reference comes from reference, transfer_number or name, in that order. A reply
            // with none of them keeps the record's reference.
            val reference = row.readFirstString("reference", "transfer_number", "name")
                .ifBlank { record.reference }
            // The stored payload becomes the server's row, replacing the locally edited JSON the
            // caller saved before uploading.
            dao.updateSyncedRecord(
                serverId = serverId,
                reference = reference,
                payloadJson = row.toString(),
                updatedAtEpochMillis = System.currentTimeMillis(),
                localKey = record.localKey
            )
        } catch (error: Exception) {
            queueOperation(queued.copy(lastError = error.message))
        }
    }

    /**
     * Reads the "sync_cursor_<cursorKey>" snapshot that saveSyncCursor writes. A missing snapshot,
     * unparsable JSON and a blank last_pull_at all give null, which callers treat as a full pull.
     */
    suspend fun getLastPullAt(
        workspaceKey: String,
        cursorKey: String
    ): String? {
        val payload = dao.findWorkspaceSnapshotByType(
            workspaceKey,
            "sync_cursor_$cursorKey"
        ) ?: return null
        val value = runCatching { JsonConfig.json.parseToJsonElement(payload.payloadJson).jsonObject }
            .getOrElse { return null }
        return value.readFirstString("last_pull_at").takeIf { it.isNotBlank() }
    }

    /**
     * Reads the log cursor that saveSyncLogCursor writes. Missing or corrupt data gives 0, and a
     * negative stored sequence is raised to 0.
     */
    suspend fun getLastLogSequence(workspaceKey: String): Long {
        val payload = dao.findWorkspaceSnapshotByType(workspaceKey, "sync_cursor_logs")
            ?: return 0L
        val value = runCatching { JsonConfig.json.parseToJsonElement(payload.payloadJson).jsonObject }
            .getOrElse { return 0L }
        return value.readNumber("last_sequence").toLong().coerceAtLeast(0L)
    }

    /**
     * Takes a held sale back out of the cache and returns it so its cart can be reloaded. An
     * unknown key returns null and changes nothing.
     */
    suspend fun recallHeldSale(localKey: String): HeldSaleEntity? {
        val held = dao.findByKey(localKey) ?: return null
        val settings = settingsStore.currentSettings()
        // A held sale still pending sync has not reached the server, so no recall request is made
        // for it.
        if (held.pendingSync) {
            dao.deleteByWorkspaceKey(localKey)
        } else if (!settings.offlineModeEnabled && held.serverId != null) {
            // The recall is sent only when online and only for a held sale with a server id. Any
            // failure is swallowed; the local row is removed and returned either way.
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

    /**
     * Marks the purchase received in the cache first, then sends or queues the receive action.
     * With no cached record nothing happens.
     */
    public suspend fun receivePurchase(localKey: String, markSynced: Boolean) {
        val record = workspaceDataDao.findFinanceRecordByLocalKey(localKey) ?: return
        val purchaseId = record.serverId
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "purchases")
            if (purchaseId != null) {
                put("purchase_id", purchaseId)
            }
        }
        // The stored payload is copied key by key and only status changes, so the other fields
        // keep their last stored values.
        val payload = buildJsonObject {
            for ((key, value) in parseJsonObject(record)) {
                put(key, value)
            }
            put("status", "received")
        }
        val updatedRecord = record.copy(
            payloadJson = payload.toString(),
            updatedAt = System.currentTimeMillis(),
        )
        workspaceDataDao.upsertFinanceRecord(updatedRecord)
        // With no server id there is no path, and dueOnly is true, so the action goes straight to
        // the queue. The status update above is saved in every case.
        uploadSale(
            record,
            "purchases",
            "purchase_action",
            "receive",
            purchaseId?.let { "api/v1/purchases/$it/receive" },
            "purchase",
            body,
            markSynced || purchaseId == null,
        )
    }

    /**
     * Records money received from a customer as a new finance record of type payments, under a
     * fresh local key. customer_id is the cached customer's server id, else the key read as a
     * number, else 0.
     */
    public suspend fun recordCustomerPayment(
        customerUuid: String,
        amount: Double,
        paymentMethod: String,
        reference: String,
        dateValue: String,
        markSynced: Boolean,
    ) {
        val workspaceUuid = settingsStore.loadSession().activeWorkspaceKey
        val customer = workspaceDataDao.findCustomerByLocalKey(customerUuid)
        val localKey = UUID.randomUUID().toString()
        // Example: a blank reference with a local key starting "3f9a2c" gives "RCPT-3F9A2C".
        val finalReference = reference.ifBlank { "RCPT-${localKey.take(6).uppercase()}" }
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "payments")
            put("customer_id", customer?.serverId ?: customerUuid.toLongOrNull() ?: 0L)
            put("client_customer_uuid", customerUuid)
            put("party_name", customer?.name ?: "Customer")
            put("type", "customer_payment")
            put("payment_method", paymentMethod)
            put("amount", amount)
            put("reference", finalReference)
            if (dateValue.isNotBlank()) {
                // created_at, with midnight appended, and date are sent only when a date was
                // given. A blank date sends neither field.
                put("created_at", "$dateValue 00:00:00")
            }
            if (dateValue.isNotBlank()) {
                put("date", dateValue)
            }
            put("is_incoming", true)
        }
        // The last argument becomes queueOnly downstream. So markSynced, or a customer not yet on
        // the server, queues the payment instead of posting it. The queued row has module
        // "payments" and operation "receive", which pushQueue sends to api/v1/payments/receive.
        submitTransfer(
            workspaceUuid,
            localKey,
            "payments",
            "payments",
            "payment",
            "receive",
            "api/v1/payments/receive",
            "payment",
            body,
            null,
            finalReference,
            markSynced || customer?.serverId == null,
        )
    }

    /**
     * Applies a payment to a cached purchase. The stored payload gets the amount, method and date
     * under both camelCase and snake_case keys, and the action is then sent or queued the same way
     * as a receive.
     */
    public suspend fun recordPurchasePayment(
        purchaseUuid: String,
        amount: Double,
        paymentMethod: String,
        dateValue: String,
        markSynced: Boolean,
    ) {
        val existing = workspaceDataDao.findFinanceRecordByLocalKey(purchaseUuid) ?: return
        val purchaseId = existing.serverId
        val body = buildJsonObject {
            put("local_key", purchaseUuid)
            put("record_type", "purchases")
            if (purchaseId != null) {
                put("purchase_id", purchaseId)
            }
            put("amount", amount)
            put("payment_method", paymentMethod)
            put("date", dateValue)
        }
        // copyWith replaces only these keys in the stored payload and keeps the rest.
        val updatedRecord = existing.copy(
            payloadJson = copyWith(parseJsonObject(existing)) {
                put("amount", amount)
                put("paymentMethod", paymentMethod)
                put("payment_method", paymentMethod)
                put("paymentDate", dateValue)
                put("payment_date", dateValue)
            }.toString(),
            updatedAt = System.currentTimeMillis(),
        )
        workspaceDataDao.upsertFinanceRecord(updatedRecord)
        // Routed as in receivePurchase: no server id, or markSynced, queues the action. pushQueue
        // later sends it to the generic sync push, since "purchases.payment" has no path of its
        // own.
        uploadSale(
            existing,
            "purchases",
            "purchase_action",
            "payment",
            purchaseId?.let { "api/v1/purchases/$it/payment" },
            "purchase",
            body,
            markSynced || purchaseId == null,
        )
    }

    /**
     * Mirrors recordCustomerPayment for money paid out: supplier_id is the cached supplier's
     * server id or 0, is_incoming is false and the action is "pay".
     */
    public suspend fun recordSupplierPayment(
        supplierUuid: String,
        amount: Double,
        paymentMethod: String,
        reference: String,
        dateValue: String,
        markSynced: Boolean,
    ) {
        val workspaceUuid = settingsStore.loadSession().activeWorkspaceKey
        val supplier = workspaceDataDao.findFinanceRecordByLocalKey(supplierUuid)
        val supplierPayload = supplier?.let { parseJsonObject(it) }
        val localKey = UUID.randomUUID().toString()
        val finalReference = reference.ifBlank { "PAY-${localKey.take(6).uppercase()}" }
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "payments")
            put("supplier_id", supplier?.serverId ?: 0L)
            put("client_supplier_uuid", supplierUuid)
            // The party name is the supplier payload's name, then supplier_name, then the record's
            // reference, then "Supplier".
            put("party_name", supplierPayload?.let { readFirstString(it, "name", "supplier_name") }.orEmpty().ifBlank {
                supplier?.reference ?: "Supplier"
            })
            put("type", "supplier_payment")
            put("payment_method", paymentMethod)
            put("amount", amount)
            put("reference", finalReference)
            if (dateValue.isNotBlank()) {
                put("created_at", "$dateValue 00:00:00")
            }
            if (dateValue.isNotBlank()) {
                put("date", dateValue)
            }
            put("is_incoming", false)
        }
        // Queued when markSynced is set or the supplier has no server id. pushQueue maps module
        // "payments" with operation "pay" to api/v1/payments/pay.
        submitTransfer(
            workspaceUuid,
            localKey,
            "payments",
            "payments",
            "payment",
            "pay",
            "api/v1/payments/pay",
            "payment",
            body,
            null,
            finalReference,
            markSynced || supplier?.serverId == null,
        )
    }

    /**
     * Downloads in a fixed order: POS context, then sales history, then the finance modules
     * through pullAll. Each stage reads its own cursor unless isFullSync is set, and saves it with
     * the timestamp taken before any request. Changes made while the download runs therefore fall
     * inside the next incremental window. A failed sales pull throws out of here after the POS
     * context and its cursor are already stored.
     */
    suspend fun fetchPosContext(isFullSync: Boolean, onProgress: suspend (SyncProgress) -> Unit): DownloadSummary {
        val settings = settingsFlow.first()
        val workspaceKey = settings.activeWorkspaceKey
        val token = tokenStore.getToken(workspaceKey).orEmpty()
        val api = apiClient.create(settings.baseUrl)
        val syncStartedAt = isoTimestampNow()
        val posContextSince = if (isFullSync) null else getLastPullAt(workspaceKey, "pos_context")
        // The raw context reply is kept as the "<key>:pos_context" snapshot before its lists are
        // split into cached rows.
        val posContext = api.getJson(appendSince("api/v1/pos/context", posContextSince), "Bearer $token")
        workspaceDataDao.insertWorkspaceSnapshots(
            WorkspaceSnapshotEntity(
                key = workspaceKey + ":pos_context",
                type = "pos_context",
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(JsonObject.serializer(), posContext),
                updatedAt = System.currentTimeMillis(),
            )
        )
        val posCounts = storePosContext(workspaceKey, posContext, onProgress)
        saveSyncCursor(workspaceKey, "pos_context", syncStartedAt, isFullSync)
        val salesSince = if (isFullSync) null else getLastPullAt(workspaceKey, "sales")
        val deliveryCount = pullSales(workspaceKey, token, api, salesSince, onProgress)
        saveSyncCursor(workspaceKey, "sales", syncStartedAt, isFullSync)
        // syncStartedAt fills pullAll's deviceId parameter, which each of its channels saves as
        // last_pull_at.
        val counts = pullAll(workspaceKey, token, api, syncStartedAt, isFullSync, onProgress)

        // The five POS counts come from storePosContext. deliveryCount is the number of sales
        // stored, and counts is the number of finance records pulled.
        return DownloadSummary(
            posCounts.products,
            posCounts.customers,
            posCounts.heldSales,
            posCounts.categories,
            posCounts.units,
            deliveryCount,
            counts,
        )
    }

    /**
     * Receives workspace keys, for example from queueOperation. It throws IllegalStateException
     * with offlineSyncDisabledMessage unless that key has a session whose shell grants offline
     * sync.
     */
    suspend fun checkWorkspaceExists(workspaceSlug: String) {
        if (!workspaceExists(workspaceSlug)) {
            error(offlineSyncDisabledMessage)
        }
    }

    /**
     * Looks up a category by name from the local cache and resolves its id.
     *
     * @param categoryName The name of the category to search for (e.g., "Spare Parts").
     * @return The category's id if found, or null if the name is blank or no category in the active workspace matches.
     */
    suspend fun findCategoryId(categoryName: String): Long? {
        // Matching ignores only case and surrounding spaces, so " spare parts " matches "Spare
        // Parts" but "Spare" does not. The first match wins. A match with no server id yet also
        // gives null, which keeps createProduct and saveProduct from posting.
        val settings = settingsFlow.first()
        val matched = categoryName.trim()
        if (matched.isEmpty()) return null
        // first() takes the observing query's current list once.
        return workspaceDataDao.observeProductCategories(settings.activeWorkspaceKey).first()
            .firstOrNull { it.name.equals(matched, ignoreCase = true) }?.serverId
    }

    /**
     * Looks up a workspace by slug, sending the stored device id. On success the device is
     * registered again with the server URL and slug the reply recommends; each falls back to the
     * current setting when missing or blank. The envelope is returned unchanged either way.
     */
    suspend fun resolveWorkspace(slug: String): GenericEnvelope {
        val settings = settingsFlow.first()
        val installId = resolveRemoteId()
        val envelope = apiClient.create(settings.baseUrl).lookupWorkspace(slug, installId)
        val data = runCatching { envelope.data?.jsonObject }.getOrNull()
        if (envelope.success && data != null) {
            val recommendedServerUrl = data["recommended_server_url"]?.jsonPrimitive?.contentOrNull
            val workspaceSlug = data["workspace_slug"]?.jsonPrimitive?.contentOrNull
            settingsStore.registerDevice(
                serverUrl = recommendedServerUrl?.takeIf { it.isNotBlank() } ?: settings.baseUrl,
                workspaceSlug = workspaceSlug?.takeIf { it.isNotBlank() } ?: settings.workspaceSlug,
                workspaceRemoteId = installId,
            )
        }
        return envelope
    }

    /**
     * A null key is passed to the query as the empty key.
     */
    fun observeDiagnostics(workspaceKey: String?): Flow<SyncDiagnostics?> =
        dao.observeSyncDiagnostics(workspaceKey.orEmpty())

    /**
     * Keeps the session's other diagnostics and sets only the upload target and the update time.
     */
    suspend fun registerUploadTarget(workspaceKey: String, sessionId: String, targetUrl: String?) {
        dao.upsertSyncDiagnostics(current(workspaceKey, sessionId).copy(uploadTargetUrl = targetUrl, updatedAtEpochMillis = System.currentTimeMillis()))
    }

    /**
     * Byte counts add up across calls in one session: 100 uploaded before plus 50 now gives 150. A
     * null transport or reason keeps the previous value. timestamp always replaces the last
     * traffic time, even when null.
     */
    suspend fun updateTraffic(workspaceKey: String, sessionId: String, timestamp: Long?, up: Long, down: Long, transport: String? = null, reason: String? = null) {
        val previous = current(workspaceKey, sessionId)
        dao.upsertSyncDiagnostics(previous.copy(lastTrafficAtEpochMillis = timestamp, uploadBytes = previous.uploadBytes + up, downloadBytes = previous.downloadBytes + down, transport = transport ?: previous.transport, flushReason = reason ?: previous.flushReason, updatedAtEpochMillis = System.currentTimeMillis()))
    }

    /**
     * Replaces the workspace's diagnostics row with a default one for sessionId, so totals and
     * labels start over.
     */
    suspend fun resetSession(workspaceKey: String, sessionId: String) {
        dao.upsertSyncDiagnostics(SyncDiagnostics(workspaceKey = workspaceKey, sessionId = sessionId))
    }

    suspend fun updateVisibleLatency(workspaceKey: String, sessionId: String, label: String, millis: Long) {
        val previous = current(workspaceKey, sessionId)
        val normalizedLabel = label.trim()
        if (normalizedLabel.isEmpty()) return
        // Example: "Checkout" is stored as "First visible:Checkout". Labels that already start
        // with "Open" or "First visible" are kept as given.
        val readableLabel = if (normalizedLabel.startsWith("Open") || normalizedLabel.startsWith("First visible")) normalizedLabel else "First visible:$normalizedLabel"
        dao.upsertSyncDiagnostics(previous.copy(visibleLabel = readableLabel, visibleMillis = millis, updatedAtEpochMillis = System.currentTimeMillis()))
    }

    /**
     * Creates or updates a category: a cached category with a positive server id is updated, and
     * anything else is created. The change is queued when offlineOnly or offline mode is set,
     * otherwise posted, and queued with the error if the post fails. The cached row is then
     * written under "server-category-<id>" once a server id is known, or under the local key.
     */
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
        val operation = if (knownServerId != null && knownServerId > 0L) "update" else "create"
        // A create uses the category's local key as its queue id; each update gets a fresh UUID.
        val queueEntity = SyncQueueEntity(
            clientUuid = if (operation == "create") localKey else UUID.randomUUID().toString(),
            workspaceKey = workspaceKey, module = "catalog_category",
            entityType = "category", operation = operation, payloadJson = payload.toString(),
            createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis(),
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
                // Example: a reply {"category":{"id":12}} gives 12. A reply with no positive id or
                // category_id keeps the known server id.
                serverId = numberOf(body, "id", "category_id").toLong().takeIf { it > 0L } ?: serverId
                pendingSync = false
            } catch (error: Exception) {
                queueOperation(queueEntity.copy(lastError = error.message))
            }
        }
        // Keys built from the server id match those storePosContext writes, so a later pull
        // updates this row instead of adding another.
        val categoryKey = serverId?.let { "server-category-$it" } ?: localKey
        var slug = stringOf(body, "slug")
        if (slug.isBlank()) {
            // Example: "Spare Parts" becomes "spare-parts". Only spaces are replaced.
            slug = name.lowercase(Locale.ROOT).replace(" ", "-")
        }
        dao.upsertCategory(
            ProductCategoryEntity(categoryKey, workspaceKey, serverId, name, slug, body.toString(), pendingSync, System.currentTimeMillis()),
        )
        // Example: a category first saved under local key "abc" that now has server id 12 is
        // stored as "server-category-12", and the "abc" row is deleted.
        if (existing != null && serverId != null) {
            val serverKey = "server-category-$serverId"
            if (existing.localKey != serverKey) {
                dao.deleteCategory(existing.localKey)
            }
        }
    }

    /**
     * The name is matched as a substring, barcode and SKU exactly, all ignoring case. The first
     * product in DAO order wins, and its server id, possibly null, is returned. A blank name
     * returns null before any query.
     */
    suspend fun findProductId(name: String): Long? {
        val needle = name.trim().takeIf { it.isNotBlank() } ?: return null
        val settings = settingsStore.currentSettings()
        return dao.findProducts(settings.activeWorkspaceKey).firstOrNull { product ->
            product.name.contains(needle, ignoreCase = true) || product.barcode.equals(needle, ignoreCase = true) || product.sku.equals(needle, ignoreCase = true)
        }?.serverId
    }

    /**
     * Matches a unit whose name contains the text or whose symbol equals it, ignoring case. A
     * blank name returns null before any query.
     */
    suspend fun findUnitId(name: String): Long? {
        val settings = settingsStore.currentSettings()
        val needle = name.trim()
        if (needle.isBlank()) return null
        return dao.unitsFor(settings.activeWorkspaceKey).firstOrNull { row -> row.name.contains(needle, ignoreCase = true) || row.symbol?.equals(needle, ignoreCase = true) == true }?.serverId
    }

    /**
     * Creates or updates a customer and caches it. A positive server id makes it an update, posted
     * to api/v1/customers/<id>/update; otherwise it is a create, posted to api/v1/pos/customer.
     * enqueueOnly or offline mode queues it, and a failed post queues it with the error.
     */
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
            // A null phone, email or address goes out as JSON null. The cached row also stores
            // blank values as null.
            put("phone", phone)
            put("email", email)
            put("address", address)
            resolvedServerId?.takeIf { it > 0 }?.let { put("customer_id", it) }
        }
        val operation = if (resolvedServerId != null && resolvedServerId > 0) "update" else "create"
        val entity =
            SyncQueueEntity(
                clientUuid = if (operation == "create") resolvedKey else java.util.UUID.randomUUID().toString(),
                workspaceKey = workspaceKey,
                module = "customers",
                entityType = "customer",
                operation = operation,
                payloadJson = payload.toString(),
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis(),
            )
        var responseObject: JsonObject = payload
        var pendingSync = true
        if (!enqueueOnly && !settings.offlineModeEnabled) {
            try {
                val token = tokenStore.getToken(workspaceKey).orEmpty()
                val endpoint = if (operation == "update") "api/v1/customers/$resolvedServerId/update" else "api/v1/pos/customer"
                val response = apiClient.create(settings.baseUrl).post(endpoint, "Bearer $token", payload)
                responseObject = readObject(response, "customer") ?: readObject(response, "data") ?: response
                resolvedServerId = readDouble(responseObject, "id", "customer_id").toLong().takeIf { it > 0 } ?: resolvedServerId
                // A zero balance in the reply keeps the local balance, so a customer whose server
                // balance is exactly 0 keeps whatever balance was cached.
                balance = readDouble(responseObject, "balance", "current_balance").takeIf { it != 0.0 } ?: balance
                pendingSync = false
            } catch (e: Exception) {
                queueOperation(entity.copy(lastError = e.message))
            }
        } else {
            queueOperation(entity)
        }
        // The cache key is the server id as text, e.g. "42", the same form storePosContext uses.
        // The local UUID serves as key only while no server id is known.
        workspaceDao.upsertCustomer(
            CustomerEntity(
                localKey = resolvedServerId?.toString() ?: resolvedKey,
                workspaceKey = workspaceKey,
                serverId = resolvedServerId,
                name = name,
                phone = phone.takeUnless { it.isNullOrBlank() },
                email = email.takeUnless { it.isNullOrBlank() },
                address = address.takeUnless { it.isNullOrBlank() },
                balance = balance,
                payloadJson = responseObject.toString(),
                pendingSync = pendingSync,
                updatedAt = System.currentTimeMillis(),
            ),
        )
        // The record is now stored under its server id, so the entry under the old local key is dropped.
        if (existing != null && resolvedServerId != null && existing.localKey != resolvedServerId.toString()) {
            workspaceDao.deleteCustomerByLocalKey(existing.localKey)
        }
    }

    /**
     * Changes a product's cached stock and records the adjustment. The request goes out only when
     * the product has a server id and neither localOnly nor offline mode is set. Otherwise, or on
     * failure, the adjustment is queued under module "inventory", which pushQueue sends to the
     * generic sync push.
     */
    suspend fun adjustStock(
        productLocalKey: String,
        adjustmentType: String,
        quantity: Double,
        reason: String,
        localOnly: Boolean
    ) {
        val settings = settingsStore.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val product = dao.findProductByLocalKey(productLocalKey) ?: return
        val key = UUID.randomUUID().toString()
        val oldStock = product.stock
        // Examples with stock 10: add 5 gives 15, subtract 12 gives 0 rather than -2, set -4 gives
        // 0, and any other type leaves 10. The new stock is applied locally whatever the server
        // replies.
        val newStock = when (adjustmentType) {
            "add" -> oldStock + quantity
            "subtract" -> max(0.0, oldStock - quantity)
            "set" -> max(0.0, quantity)
            else -> oldStock
        }
        val payload = buildJsonObject {
            put("client_uuid", key)
            put("local_key", key)
            put("product_local_key", productLocalKey)
            put("product_id", product.serverId ?: 0L)
            put("type", adjustmentType)
            put("quantity", quantity)
            put("reason", reason)
        }
        val payloadText = payload.toString()
        val queued = SyncQueueEntity(
            clientUuid = key,
            workspaceKey = workspaceKey,
            module = "inventory",
            entityType = "inventory_adjustment",
            operation = "adjust",
            payloadJson = payloadText,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )
        var serverId: Long? = null
        // Stays true unless the server accepted the adjustment.
        var needsSync = true
        // A product that was never synced has no server path to adjust, so its adjustments always
        // queue.
        val shouldRemote = !localOnly && !settings.offlineModeEnabled && (product.serverId ?: 0L) > 0L
        if (shouldRemote) {
            try {
                val token = tokenStore.readToken(workspaceKey).orEmpty()
                val response = apiClient.forBaseUrl(settings.baseUrl).post(
                    "api/v1/inventory/${product.serverId}/adjust",
                    "Bearer $token",
                    payload
                )
                val adjustment = readObject(response, "adjustment")
                serverId = adjustment?.let { readDouble(it, "id").toLong() }
                    ?: readDouble(response, "id").toLong().takeIf { it > 0L }
                needsSync = false
            } catch (error: Exception) {
                queueOperation(queued.copy(lastError = error.message))
            }
        } else {
            queueOperation(queued)
        }
        // A product already pending stays pending, so a successful adjustment does not clear an
        // earlier unsynced edit.
        dao.upsertProduct(
            product.copy(
                stock = newStock,
                pendingSync = product.pendingSync || needsSync,
                updatedAt = System.currentTimeMillis()
            )
        )
        // The session's display name becomes the adjustment's user name. With no session it is
        // null.
        val currentSession = dao.findSessionByWorkspaceKey(workspaceKey)
        dao.upsertInventoryAdjustments(
            InventoryAdjustmentEntity(
                localKey = key,
                workspaceKey = workspaceKey,
                serverId = serverId,
                productLocalKey = productLocalKey,
                productName = product.name,
                adjustmentType = adjustmentType,
                quantity = quantity,
                previousQuantity = oldStock,
                newQuantity = newStock,
                reason = reason.ifBlank { "Mobile stock adjustment" },
                userName = currentSession?.displayName,
                pendingSync = needsSync,
                createdAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * Records an expense as a finance record of type expenses. Example: a blank reference with a
     * local key starting "8c1e42d0" gives "EXP-8C1E42D0". localOnly reaches submitFinanceRecord as
     * queueOnly. The queued row, module "expenses" with operation "create", is later sent to
     * api/v1/expenses.
     */
    suspend fun createExpense(
        date: String,
        amount: Double,
        category: String,
        description: String,
        reference: String,
        localOnly: Boolean
    ) {
        val settings = settingsStore.loadSettings()
        val key = UUID.randomUUID().toString()
        val exportRef = reference.ifBlank { "EXP-${key.take(8).uppercase()}" }
        val payload = buildJsonObject {
            put("local_key", key)
            put("record_type", "expenses")
            put("date", date)
            put("amount", amount)
            put("category", category)
            put("description", description)
            put("reference", exportRef)
            put("user_name", "Mobile")
        }
        submitTransfer(
            settings.activeWorkspaceKey,
            key,
            "expenses",
            "expenses",
            "expense",
            "create",
            "api/v1/expenses",
            "expense",
            payload,
            null,
            exportRef,
            localOnly
        )
    }

    // Handles sync work: saves records locally, queues them when offline, and otherwise
    // posts them and records the server's reply.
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
        val settings = settingsFlow.first()
        // The cached record is written first with pendingSync true, so it exists locally even when
        // the request or the queueing fails afterwards.
        dao.insertRecord(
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
        // By position, the row takes entityType as its module, operation as its entity type and
        // resourcePath as its operation. localId is its queue id, the same as the record's key.
        val queueItem = SyncQueueEntity(
            localId,
            workspaceKey,
            entityType,
            operation,
            resourcePath,
            payload.toString(),
            lastError = null,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )
        // queueOnly or offline mode stops here. The record stays pending until pushQueue sends the
        // queued row.
        if (queueOnly || settings.offlineModeEnabled) {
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
            // Example: a reply with id 57 stores 57. No positive id keeps the serverId passed in,
            // which is null for new records.
            val resolvedId = readDouble(record, "id").toLong().takeIf { it > 0L } ?: serverId
            val reference = readFirstString(record, "reference", "transfer_number", "name")
            // A blank reference in the reply keeps the caller's hint, such as a generated transfer
            // or purchase number.
            val resolvedReference = if (reference.isBlank()) referenceHint else reference
            dao.updateServerResult(resolvedId, resolvedReference, record.toString(), System.currentTimeMillis(), localId)
        } catch (e: Exception) {
            queueOperation(queueItem.withError(e.message))
        }
    }

    // Pulls categories, units, products, customers and held sales from the server into the local cache,
    // with progress reports.
    suspend fun storePosContext(
        workspaceKey: String,
        data: JsonObject,
        onProgress: suspend (SyncProgress) -> Unit,
    ): DownloadSummary {
        // The lists may sit under "data" or at the top level of the reply.
        val source = data.readObject("data") ?: data
        val categories = source.readArray("categories").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            // Example: id 7 with name "Drinks" gives key "server-category-7", and no id gives
            // "category-drinks". A blank name drops the entry.
            val id = item.readDouble("id").toLong()
            val name = item.readFirstString("name")
            if (name.isBlank()) return@mapNotNull null
            ProductCategoryEntity(
                localKey = if (id > 0L) "server-category-$id" else "category-${name.lowercase()}",
                workspaceKey = workspaceKey,
                serverId = id.takeIf { it > 0L },
                name = name,
                slug = item.readFirstString("slug").ifBlank { null },
                payloadJson = item.toString(),
                pendingSync = false,
                updatedAt = nowMillis(),
            )
        }
        // Category names by server id, used when a product only carries its category id.
        val categoryNames = categories.mapNotNull { category ->
            category.serverId?.let { it to category.name }
        }.toMap()
        // An empty list is reported as 0 of 0 with a message, so the stage does not pass silently.
        if (categories.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_categories",
                    message = "No categories returned by the server.",
                ),
            )
        }
        // A category already cached under another key for this server id keeps that key, and the
        // duplicate call then passes the key that was kept. Units, products, customers and held
        // sales below follow the same pattern.
        categories.forEachIndexed { index, category ->
            val existing = category.serverId?.let { database.findProductCategoryByServerId(workspaceKey, it) }
            val saved = category.copy(localKey = existing?.localKey ?: category.localKey)
            database.upsertProductCategory(saved)
            category.serverId?.let { database.deleteProductCategoryDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = categories.size,
                    stage = "pull_categories",
                    message = "Downloaded ${saved.name}",
                ),
            )
        }

        // Units come from unit_records, else units. distinctBy keeps the first of any entries that
        // map to the same key, and units report no progress.
        val units = source.readArray("unit_records", "units").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val id = item.readDouble("id", "unit_id").toLong()
            val name = item.readFirstString("name", "unit_name").ifBlank { return@mapNotNull null }
            ProductUnitEntity(
                localKey = if (id > 0L) "server-unit-$id" else "unit-${name.lowercase()}",
                workspaceKey = workspaceKey,
                serverId = id.takeIf { it > 0L },
                name = name,
                symbol = item.readFirstString("symbol", "unit_symbol").ifBlank { null },
                unitType = item.readFirstString("unit_type").ifBlank { null },
                payloadJson = item.toString(),
                pendingSync = false,
                updatedAt = nowMillis(),
            )
        }.distinctBy { it.localKey }
        units.forEach { unit ->
            val existing = unit.serverId?.let { database.findProductUnitByServerId(workspaceKey, it) }
            val saved = unit.copy(localKey = existing?.localKey ?: unit.localKey)
            database.upsertProductUnit(saved)
            unit.serverId?.let { database.deleteProductUnitDuplicates(workspaceKey, it, saved.localKey) }
        }

        val products = source.readArray("products", "items").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val serverId = item.readDouble("id", "product_id").toLong()
            // Products without a positive id are dropped, since their key is built from it.
            if (serverId <= 0L) return@mapNotNull null
            val category = item.readObject("category")
            val categoryId = item.readDouble("category_id").toLong().takeIf { it > 0L }
                ?: category?.readDouble("id")?.toLong()?.takeIf { it > 0L }
            // readFirstString skips "category" when it is an object, so the chain falls to that
            // object's name, then to the name that category_id has in this batch, then to
            // "Uncategorized". Example: only category_id 7, where category 7 is named "Drinks",
            // gives "Drinks".
            val categoryName = item.readFirstString("category_name", "category")
                .ifBlank { category?.readFirstString("name").orEmpty() }
                .ifBlank { categoryId?.let { categoryNames[it] }.orEmpty() }
                .ifBlank { "Uncategorized" }
            // The unit falls from symbol to unit name to "pc".
            val unitSymbol = item.readFirstString("selling_unit_symbol", "unit_symbol")
                .ifBlank { item.readFirstString("selling_unit_name", "unit_name").ifBlank { "pc" } }
            ProductEntity(
                localKey = "server-product-$serverId",
                workspaceKey = workspaceKey,
                serverId = serverId,
                name = item.readFirstString("name", "product_name").ifBlank { "Unnamed product" },
                sku = item.readFirstString("sku").ifBlank { null },
                barcode = item.readFirstString("barcode", "bar_code").ifBlank { null },
                category = categoryName,
                unit = unitSymbol,
                price = item.readDouble("selling_price", "price", "unit_price"),
                stock = item.readDouble("stock_quantity", "stock", "quantity_available", "available_stock"),
                status = item.readFirstString("status").ifBlank { "active" },
                imageUrl = item.readFirstString("image_url", "image").ifBlank { null },
                payloadJson = item.toString(),
                pendingSync = false,
                updatedAt = nowMillis(),
            )
        }
        if (products.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_products",
                    message = "No products returned by the server.",
                ),
            )
        }
        products.forEachIndexed { index, product ->
            val existing = product.serverId?.let { database.findProductByServerId(workspaceKey, it) }
            val saved = product.copy(localKey = existing?.localKey ?: product.localKey)
            database.upsertProduct(saved)
            product.serverId?.let { database.deleteProductDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = products.size,
                    stage = "pull_products",
                    message = "Downloaded ${saved.name}",
                ),
            )
        }

        val customers = source.readArray("customers").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val serverId = item.readDouble("id", "customer_id").toLong()
            if (serverId <= 0L) return@mapNotNull null
            // Customers are keyed by their server id as text, the same key saveCustomer writes
            // after a successful sync.
            CustomerEntity(
                localKey = serverId.toString(),
                workspaceKey = workspaceKey,
                serverId = serverId,
                name = item.readFirstString("name", "customer_name").ifBlank { "Unnamed customer" },
                phone = item.readFirstString("phone", "telephone").ifBlank { null },
                email = item.readFirstString("email").ifBlank { null },
                address = item.readFirstString("address", "location").ifBlank { null },
                balance = item.readDouble("balance", "current_balance"),
                payloadJson = item.toString(),
                pendingSync = false,
                updatedAt = nowMillis(),
            )
        }
        if (customers.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_customers",
                    message = "No customers returned by the server.",
                ),
            )
        }
        customers.forEachIndexed { index, customer ->
            val existing = customer.serverId?.let { database.findCustomerByServerId(workspaceKey, it) }
            val saved = customer.copy(localKey = existing?.localKey ?: customer.localKey)
            database.upsertCustomer(saved)
            customer.serverId?.let { database.deleteCustomerDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = customers.size,
                    stage = "pull_customers",
                    message = "Downloaded ${saved.name}",
                ),
            )
        }

        // Indexes this batch's products by server id, so held-sale lines that carry no price can
        // use the product's price.
        val productById = products.associateBy { it.serverId ?: 0L }
        val heldSales = source.readArray("held_transactions", "held_sales", "transactions").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val serverId = item.readDouble("id").toLong()
            if (serverId <= 0L) return@mapNotNull null
            val cart = item.readArray("cart", "items").toList()
            // Example: a line priced 150 with quantity 2, plus a line with price 0 for a product
            // priced 300 and quantity 1, gives 600. Negative quantities count as 0, and non-object
            // lines add nothing. The stored total is this subtotal, not any amount in the reply.
            val subtotal = cart.sumOf { row ->
                val line = row.asObjectOrNull() ?: return@sumOf 0.0
                val product = productById[line.readDouble("product_id").toLong()]
                val unit = line.readDouble("unit_price", "price").takeIf { it > 0.0 } ?: product?.price ?: 0.0
                unit * line.readDouble("quantity", "qty").coerceAtLeast(0.0)
            }
            // customerLocalKey is the customer id as text, which matches the server-id keys
            // customers get above. itemCount and totalQuantity prefer the reply's values when
            // positive.
            HeldSaleEntity(
                localKey = "server-held-$serverId",
                workspaceKey = workspaceKey,
                serverId = serverId,
                customerLocalKey = item.readDouble("customer_id").toLong().takeIf { it > 0L }?.toString(),
                customerName = item.readFirstString("customer_name").ifBlank { "Walk-in Customer" },
                itemCount = item.readDouble("item_count").toInt().takeIf { it > 0 } ?: cart.size,
                totalQuantity = item.readDouble("total_quantity").takeIf { it > 0.0 }
                    ?: cart.sumOf { row -> row.asObjectOrNull()?.readDouble("quantity", "qty") ?: 0.0 },
                totalAmount = subtotal,
                payloadJson = item.toString(),
                pendingSync = false,
                createdAt = nowMillis(),
            )
        }
        if (heldSales.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_held",
                    message = "No held sales returned by the server.",
                ),
            )
        }
        heldSales.forEachIndexed { index, held ->
            val existing = held.serverId?.let { database.findHeldSaleByServerId(workspaceKey, it) }
            val saved = held.copy(localKey = existing?.localKey ?: held.localKey)
            database.upsertHeldSale(saved)
            held.serverId?.let { database.deleteHeldSaleDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = heldSales.size,
                    stage = "pull_held",
                    message = "Downloaded held sale ${index + 1}",
                ),
            )
        }

        // The counts are of entries parsed from this reply, not of rows in the cache.
        return DownloadSummary(
            products.size,
            customers.size,
            heldSales.size,
            categories.size,
            units.size,
        )
    }

    // Builds the product payload, tries to create it on the server, queues it for sync when
    // that is not possible or fails, and stores the product in the local cache.
    suspend fun createProduct(
        name: String,
        sku: String,
        barcode: String,
        category: String,
        unit: String,
        genericName: String,
        dosageForm: String,
        description: String,
        itemType: String,
        serialTrackingMode: String,
        sellingPrice: Double,
        costPrice: Double,
        stock: Double,
        reorderLevel: Double,
        status: String,
        trackInventory: Boolean,
        requiresBatch: Boolean,
        allowDecimalQty: Boolean,
        isControlled: Boolean,
        localImageUri: String?,
        imageDataUrl: String?,
        localOnly: Boolean
    ) {
        // Settings are read once, so the offline flag and the active workspace stay fixed for the
        // whole call.
        val settings = loadMobileSettings(settingsStore)
        val workspaceKey = settings.activeWorkspaceKey
        val clientUuid = java.util.UUID.randomUUID().toString()

        // Both lookups use the active workspace's cache. An unknown name, or a category or unit
        // not yet synced, gives null.
        val categoryId = findCategoryId(category)
        val baseUnitId = findUnitId(unit)

        val payload = buildJsonObject {
            put("client_uuid", clientUuid)
            put("name", name)
            put("sku", sku)
            put("barcode", barcode)
            put("category_name", category)
            put("unit_name", unit)
            // Ids that did not resolve are written as 0.
            put("category_id", categoryId ?: 0L)
            put("base_unit_id", baseUnitId ?: 0L)
            put("generic_name", genericName)
            put("dosage_form", dosageForm)
            put("description", description)
            put("item_type", itemType)
            put("serial_tracking_mode", serialTrackingMode)
            put("selling_price", sellingPrice)
            put("cost_price", costPrice)
            put("initial_stock", stock)
            put("min_stock_level", reorderLevel)
            put("track_inventory", trackInventory)
            put("requires_batch", requiresBatch)
            put("allow_decimal_qty", allowDecimalQty)
            put("is_controlled", isControlled)
            put("status", status)
            // Image fields are included only when they are non-blank.
            if (imageDataUrl != null && !imageDataUrl.isNullOrBlank()) {
                put("image_data_url", imageDataUrl)
            }
            if (localImageUri != null && !localImageUri.isNullOrBlank()) {
                put("local_image_uri", localImageUri)
            }
        }

        val queueEntity = SyncQueueEntity(
            clientUuid = clientUuid,
            workspaceKey = workspaceKey,
            module = "catalog",
            entityType = "product",
            operation = "create",
            payloadJson = payload.toString(),
            lastError = null,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )

        var serverProductId: Long? = null
        var syncedImageValue = localImageUri
        var cachedJson: JsonObject = payload
        // isSynced starts true, and every path that queues clears it.
        var isSynced = true

        // The server is tried only when both the category and the unit resolved. Otherwise the
        // product is queued under module "catalog", which pushQueue sends to
        // api/v1/catalog/product.
        if (!localOnly && !settings.offlineModeEnabled && categoryId != null && baseUnitId != null) {
            try {
                val token = tokenStore.getToken(workspaceKey) ?: ""
                val authClient = apiClient.serviceFor(settings.baseUrl)
                val endpoint = endpointFor("catalog", "create")
                val response = authClient.post(endpoint, "Bearer $token", payload)
                val body = response

                // Only a product object, at the top level or under data, is read. When the reply
                // has neither, the product still counts as synced but gets no server id and is
                // cached under its client UUID.
                val product = readObject(body, "product")
                    ?: readObject(body, "data")?.let { readObject(it, "product") }
                if (product != null) {
                    val id = readDouble(product, "id", "product_id").toLong()
                    if (id > 0) {
                        serverProductId = id
                    }
                    // The cached copy keeps the server's product JSON when one came back.
                    cachedJson = product
                    val serverImage = readFirstString(product, "image_url", "image")
                    if (!serverImage.isNullOrBlank()) {
                        syncedImageValue = serverImage
                    }
                }
            } catch (e: Exception) {
                isSynced = false
                queueOperation(queueEntity.copy(lastError = e.message))
            }
        } else {
            isSynced = false
            queueOperation(queueEntity)
        }

        // Key example: server id 88 gives "server-product-88", matching the keys storePosContext
        // writes.
        val cachedProduct = ProductEntity(
            localKey = if (serverProductId != null) "server-product-$serverProductId" else clientUuid,
            workspaceKey = workspaceKey,
            serverId = serverProductId,
            name = name,
            sku = sku.takeIf { it.isNotBlank() },
            barcode = barcode.takeIf { it.isNotBlank() },
            category = category.takeIf { it.isNotBlank() } ?: "Uncategorized",
            unit = unit.takeIf { it.isNotBlank() } ?: "Number",
            price = sellingPrice,
            stock = stock,
            status = status,
            imageUrl = syncedImageValue,
            payloadJson = cachedJson.toString(),
            pendingSync = !isSynced,
            updatedAt = System.currentTimeMillis()
        )
        dao.insertProduct(cachedProduct)
    }

    /**
     * Stores one pulled record with pendingSync false. Example: type "transfers" with id 9 uses
     * key "server-transfers-9", unless a row for that server id already exists, whose key is kept.
     * With no id and reference "PO-1" the key is "transfers-po-1"; with neither, it is just
     * "transfers-".
     */
    suspend fun upsertFinanceRecord(workspaceKey: String, type: String, payload: JsonObject) {
        val serverId = readDouble(payload, "id").toLong()
        val reference = readFirstString(payload, "reference", "transfer_number", "name")?.ifBlank { null }
        val existing = if (serverId > 0) {
            dao.findFinanceRecordByServerId(workspaceKey, type, serverId)
        } else {
            null
        }
        val localKey = existing?.localKey ?: when {
            serverId > 0 -> "server-$type-$serverId"
            else -> "$type-${(reference ?: "").lowercase(Locale.ROOT)}"
        }
        // An existing row keeps its creation time. A new row takes created_at, else date, from the
        // payload.
        val createdAt = existing?.createdAt ?: parseTimestamp(readFirstString(payload, "created_at", "date"))
        dao.upsertFinanceRecord(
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
        if (serverId > 0L) {
            dao.linkServerRecord(workspaceKey, type, serverId, localKey)
        }
    }

    // Tries each known date layout in turn; falls back to the current time.
    private fun parseTimestamp(value: String?): Long {
        if (value.isNullOrBlank()) return System.currentTimeMillis()
        // The 'T' separator is replaced and the text cut to 19 characters, so an ISO value with a
        // fraction or a zone fits the first pattern. SimpleDateFormat here uses the device's
        // default time zone and parses from the start, ignoring trailing text. A date-only value
        // fails the first pattern and matches the second.
        val normalized = value.replace("T", " ").take(19)
        return listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MMM d, yyyy").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.US).parse(normalized)?.time }.getOrNull()
        } ?: System.currentTimeMillis()
    }

    /**
     * Saves a supplier through submitFinanceRecord, keeping the given local key or making a new
     * one. A cached server id turns the call into an update, posted to
     * api/v1/suppliers/<id>/update. forceFailure arrives as queueOnly, so true queues without a
     * request. A queued create goes to api/v1/suppliers on push; an update goes to the generic
     * sync push. The name serves as reference hint.
     */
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
        val settings = ApiCalls.loadSettings(settingsStore)
        val workspaceKey = settings.activeWorkspaceKey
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

    /**
     * Writes the cursor snapshot for channel, where synced means the pull was full. Example: a
     * full pull at time A sets last_pull_at and last_full_pull_at to A and keeps the old
     * incremental time. A later incremental pull at B sets last_pull_at and
     * last_incremental_pull_at to B and keeps A. A missing or corrupt previous cursor leaves the
     * kept field empty.
     */
    suspend fun saveSyncCursor(workspaceKey: String, channel: String, lastPullAt: String, synced: Boolean) {
        val cacheKey = "sync_cursor_$channel"
        val existing = dao.findSnapshot(workspaceKey, cacheKey)
        val data = existing?.let { runCatching { JsonConfig.json.parseToJsonElement(it.payloadJson).jsonObject }.getOrNull() }
        val lastFullPullAt = data?.let { readFirstString(it, "last_full_pull_at") }
        val lastIncrementalPullAt = data?.let { readFirstString(it, "last_incremental_pull_at") }
        val payload = buildJsonObject {
            put("channel", channel)
            put("mode", if (synced) "full" else "incremental")
            put("last_pull_at", lastPullAt)
            put("last_full_pull_at", if (synced) lastPullAt else lastFullPullAt.orEmpty())
            put("last_incremental_pull_at", if (synced) lastIncrementalPullAt.orEmpty() else lastPullAt)
        }
        dao.insertWorkspaceSnapshots(
            WorkspaceSnapshotEntity(
                key = "$workspaceKey:$cacheKey",
                type = cacheKey,
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(JsonObject.serializer(), payload),
                updatedAt = System.currentTimeMillis(),
            ),
        )
    }

    /**
     * Registers the device, fetches the public app config and caches it as a snapshot. By
     * position, registerDevice receives nativeNavigationRelease where other calls pass the
     * workspace slug. A blank release is sent to fetchPublicConfig as null.
     */
    suspend fun syncPublicConfig(baseUrl: String, nativeNavigationRelease: String): AppConfig {
        val requestDeviceId = resolveRemoteId()
        settingsStore.registerDevice(baseUrl, nativeNavigationRelease, requestDeviceId)
        val response = apiClient.createApi(baseUrl).fetchPublicConfig(nativeNavigationRelease.ifBlank { null })
        // Built with zero tenant and branch: "abc" gives "abc:0", and a blank value gives
        // "tenant-0:0".
        val workspaceKey = workspaceKey(nativeNavigationRelease, 0L, 0L)
        dao.insertWorkspaceSnapshots(
            WorkspaceSnapshotEntity(
                key = "$workspaceKey:public_config",
                type = "public_config",
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(AppConfig.serializer(), response),
                updatedAt = System.currentTimeMillis(),
            ),
        )
        return response
    }

    /**
     * The log cursor keeps a sequence number instead of a timestamp; last_pull_at records when it
     * was written.
     */
    suspend fun saveSyncLogCursor(workspaceKey: String, lastSequence: Long) {
        val cursor = buildJsonObject {
            put("channel", SYNC_CURSOR_CHANNEL)
            put("last_sequence", lastSequence)
            put("last_pull_at", isoTimestampNow())
        }
        dao.putSnapshot(
            WorkspaceSnapshotEntity(
                key = "$workspaceKey:sync_cursor_logs",
                type = "sync_cursor_logs",
                workspaceKey = workspaceKey,
                payloadJson = JsonConfig.json.encodeToString(JsonObject.serializer(), cursor),
                updatedAt = System.currentTimeMillis(),
            )
        )
    }

    /**
     * Signs a workspace out locally: its token preference is removed, its cached data deleted, and
     * the active key cleared when it was this workspace. A blank key does nothing.
     */
    suspend fun clearToken(localKey: String) {
        if (localKey.isBlank()) return
        tokenStore.prefs.edit().remove("token:$localKey").apply()
        dao.deleteWorkspaceData(localKey)
        if (ApiCalls.loadSettings(settingsStore).activeWorkspaceKey == localKey) {
            settingsStore.setActiveWorkspaceKey("")
        }
    }

    /**
     * Follows the saveCategory flow for units. A positive server id means update, anything else
     * create. It queues when localOnly or offline, posts otherwise and queues the error on
     * failure. It caches under "server-unit-<id>" once a server id is known, dropping the row
     * under the old key.
     */
    suspend fun saveCatalogUnit(
        localKey: String?,
        name: String,
        symbol: String,
        unitType: String,
        conversionFactor: Double,
        active: Boolean,
        localOnly: Boolean,
    ) {
        val settings = ApiCalls.loadSettings(settingsStore)
        val existing = localKey?.let { dao.findUnit(unitLocalKey = it) }
        var remoteUnitId = existing?.serverId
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
        val operation = if ((remoteUnitId ?: 0L) > 0L) "update" else "create"
        // A create is queued under the unit's own key, and each update under a fresh UUID.
        val queueKey = if (operation == "create") clientUuid else UUID.randomUUID().toString()
        val queueEntry = SyncQueueEntity(
            clientUuid = queueKey,
            workspaceKey = settings.activeWorkspaceKey,
            module = "catalog_unit",
            entityType = "unit",
            operation = operation,
            payloadJson = body.toString(),
            lastError = null,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
        )
        var resultJson = body
        var isLocalOnly = true

        if (localOnly || settings.offlineModeEnabled) {
            queueOperation(queueEntry)
        } else {
            try {
                val token = tokenStore.getToken(workspaceKey = settings.activeWorkspaceKey).orEmpty()
                val path = if (operation == "update") "api/v1/catalog/unit/${remoteUnitId}/update" else "api/v1/catalog/unit"
                val response = apiClient.forBaseUrl(baseUrl = settings.baseUrl)
                    .post(path = path, bearer = "Bearer $token", body = body)
                // The unit may be wrapped in "unit" or "data", or be the response itself.
                resultJson = response.objectField("unit") ?: response.objectField("data") ?: response
                // Example: {"unit":{"unit_id":5}} gives 5. No positive id keeps the previous
                // server id.
                val serverId = resultJson.readDouble("id", "unit_id").toLong()
                remoteUnitId = serverId.takeIf { it > 0L } ?: remoteUnitId
                isLocalOnly = false
            } catch (e: Exception) {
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
                pendingSync = isLocalOnly,
                updatedAt = System.currentTimeMillis(),
            )
        )
        // Example: a unit first stored as "u-1" and now known as id 5 is saved as "server-unit-5",
        // and "u-1" is deleted.
        if (existing != null && cachedServerUnitId != null && existing.localKey != "server-unit-$cachedServerUnitId") {
            dao.deleteUnit(existing.localKey)
        }
    }

    /**
     * Creates a point-of-sale sale: totals the cart, builds the sale payload, posts it to the server
     * when possible and queues it otherwise, saves a receipt and reduces local stock.
     */
    suspend fun createSale(
        saleItems: ArrayList<PosSaleLine>,
        customerLocalKey: String?,
        discountType: String,
        discountValue: Double,
        taxEnabled: Boolean,
        paymentMethod: String,
        paidAmount: Double,
        simulateConnectionFailure: Boolean,
    ): PosSaleResult {
        val settings = settingsStore.loadSettings()
        val saleUuid = UUID.randomUUID().toString()
        // Example: a sale UUID starting "a1b2c3d4" gives local reference "MOB-A1B2C3D4", which is
        // the receipt's key.
        val localReference = "MOB-${saleUuid.take(8).uppercase(Locale.ROOT)}"
        val subtotal = saleItems.sumOf { it.price * it.quantity }
        // Worked example: lines of 2 × 400 and 1 × 200 give a subtotal of 1000. A 10 percent
        // discount is 100, leaving 900 taxable. With tax on, 900 × 0.075 = 67.5, so the total is
        // 967.5. A fixed discount is capped at the subtotal, so 1200 off 1000 takes 1000 and
        // leaves a total of 0.
        val discountAmount = if (discountType == "percentage") subtotal * (discountValue / 100.0) else discountValue.coerceAtMost(subtotal)
        val taxable = max(0.0, subtotal - discountAmount)
        val taxAmount = if (taxEnabled) taxable * 0.075 else 0.0
        val totalAmount = taxable + taxAmount
        val safePaid = paidAmount.coerceAtLeast(0.0)
        // changeDue holds what is still owed, never negative. Paying 500 on 967.5 leaves 467.5;
        // paying 1000 leaves 0.
        val changeDue = max(0.0, totalAmount - safePaid)
        val customer = customerLocalKey?.let { dao.findCustomerByLocalKey(it) }

        // Only credit sales may be underpaid, so the "partial" and "unpaid" statuses below can
        // only come from credit sales. A credit sale needs a cached customer.
        if (paymentMethod == "credit" && customer == null) {
            throw IllegalArgumentException("Select a customer before completing a credit sale.")
        }
        if (paymentMethod != "credit" && safePaid < totalAmount) {
            throw IllegalArgumentException("Amount paid must cover the sale total for ${paymentMethod.replaceFirstChar { it.uppercase() }} payments.")
        }

        val payload = buildJsonObject {
            put("client_sale_uuid", saleUuid)
            put("local_reference", localReference)
            // customer_id is the cached customer's server id, else the key read as a number. A
            // cached customer with neither is sent by its local key.
            val resolvedCustomerId = customer?.let { it.serverId } ?: customerLocalKey?.toLongOrNull()
            if (resolvedCustomerId != null) {
                put("customer_id", resolvedCustomerId)
            } else if (customer != null) {
                put("client_customer_uuid", customer.localKey)
            }
            put("discount_type", discountType)
            put("discount_value", discountValue)
            put("discount_amount", discountAmount)
            put("subtotal", subtotal)
            put("tax_enabled", taxEnabled)
            put("tax_amount", taxAmount)
            put("total_amount", totalAmount)
            put("payment_method", paymentMethod)
            put("paid_amount", safePaid)
            put("payment_status", if (changeDue <= 0) "paid" else if (safePaid > 0) "partial" else "unpaid")
            put("status", "completed")
            put("notes", "Brightstall Android sale")
            put("items", buildJsonArray {
                saleItems.forEach { item ->
                    add(buildJsonObject {
                        put("local_product_key", item.localKey)
                        put("product_id", item.serverId ?: 0L)
                        put("product_unit_id", item.productUnitId ?: 0L)
                        put("product_name", item.name)
                        put("unit_name", item.unit)
                        put("unit_price", item.price)
                        put("quantity", item.quantity)
                    })
                }
            })
        }

        // Sales are only sent directly when every line is linked to a server product and unit.
        val hasResolvedSaleRefs = saleItems.all { (it.serverId ?: 0L) > 0L && (it.productUnitId ?: 0L) > 0L }
        var pendingRemoteSync = true
        var serverSaleId: Long? = null
        var invoiceNumber: String? = null
        var finalStatus = "completed"
        var lastSyncError: String? = null

        if (!simulateConnectionFailure && !settings.offlineModeEnabled && hasResolvedSaleRefs) {
            try {
                val token = tokenStore.readToken(settings.activeWorkspaceKey).orEmpty()
                val response = apiClient.createApi(settings.baseUrl)
                    .postJson("api/v1/pos/sale", "Bearer $token", payload)
                // A reply without a sale object still ends pending sync. The receipt then has no
                // server id or invoice number.
                val sale = response["sale"]?.jsonObject
                if (sale != null) {
                    serverSaleId = readDouble(sale, "id").toLong()
                    invoiceNumber = readFirstString(sale, "invoice_number")
                    finalStatus = readFirstString(sale, "status").orEmpty().ifBlank { finalStatus }
                }
                pendingRemoteSync = false
            } catch (e: Exception) {
                // A failed post only records the error; the sale is queued below with that error
                // attached.
                lastSyncError = e.message
            }
        }

        // The queue id is the sale UUID. Module "pos_sale" is sent by pushQueue to
        // api/v1/pos/sale, and applyPushResult finds the receipt again through the payload's
        // local_reference.
        if (pendingRemoteSync) {
            queueOperation(
                SyncQueueEntity(
                    clientUuid = saleUuid,
                    workspaceKey = settings.activeWorkspaceKey,
                    module = "pos_sale",
                    entityType = "sale",
                    operation = "create",
                    payloadJson = payload.toString(),
                    lastError = lastSyncError,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }

        dao.insertReceipt(
            ReceiptEntity(
                localReference = localReference,
                workspaceKey = settings.activeWorkspaceKey,
                serverId = serverSaleId,
                serverReference = invoiceNumber,
                customerName = customer?.name ?: "Walk-in Customer",
                total = totalAmount,
                paid = safePaid,
                balance = changeDue,
                status = finalStatus,
                payloadJson = payload.toString(),
                pendingSync = pendingRemoteSync,
                createdAt = System.currentTimeMillis(),
            ),
        )

        // Stock drops for every line, floored at 0, whether or not the sale reached the server.
        // Lines whose product is no longer cached are skipped.
        saleItems.forEach { item ->
            val product = dao.findProductByLocalKey(item.localKey)
            if (product != null) {
                dao.updateProduct(
                    product.copy(
                        stock = (product.stock - item.quantity).coerceAtLeast(0.0),
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
        }

        // pendingRemoteSync tells the caller the sale exists only locally so far.
        return PosSaleResult(localReference, invoiceNumber, pendingRemoteSync)
    }

    /**
     * Fetches customers and stores them through storePosContext, which reads whatever lists the
     * reply carries. Asking for credit history requires the offline-sync entitlement, and throws
     * before any request otherwise. Progress is discarded. Nothing is stored when no workspace is
     * active.
     */
    suspend fun syncCustomers(includeCreditHistory: Boolean) {
        val snapshot = ApiCalls.loadSettings(settingsStore)
        if (includeCreditHistory && !checkRecord(snapshot.activeWorkspaceKey)) {
            throw IllegalStateException(offlineSyncDisabledMessage)
        }
        val fetched = apiClient.create(snapshot.baseUrl).fetchCustomers("Bearer ${tokenStore.getToken(snapshot.activeWorkspaceKey).orEmpty()}", includeCreditHistory)
        if (!snapshot.activeWorkspaceKey.isNullOrBlank()) {
            storePosContext(snapshot.activeWorkspaceKey, fetched) {}
        }
    }

    /**
     * Creates a customer and returns the cached row. When online and includeProducts is false, it
     * posts at once and takes fields from the reply's customer object, falling back to the inputs.
     * A failed post, offline mode or includeProducts instead queues a create under the customer
     * UUID and caches a pending row keyed by that UUID.
     */
    suspend fun createCustomer(name: String, phone: String?, email: String?, includeProducts: Boolean): CustomerEntity {
        val snapshot = ApiCalls.loadSettings(settingsStore)
        val workspaceKey = snapshot.activeWorkspaceKey
        val customerUuid = UUID.randomUUID().toString()
        val body = buildJsonObject { put("client_uuid", customerUuid); put("name", name); put("phone", phone); put("email", email) }
        if (!snapshot.offlineModeEnabled && !includeProducts) {
            try {
                val token = tokenStore.getToken(workspaceKey).orEmpty()
                val createdCustomerElement = apiClient.createRequest(snapshot.baseUrl).post("api/v1/pos/customer", "Bearer $token", body).jsonObject["customer"]?.jsonObject
                val resolvedServerId = createdCustomerElement?.let { readDouble(it, "id") }?.toLong()?.takeIf { it > 0 }
                // Example: a reply id of 42 caches the customer under "42". With no id, the UUID
                // stays the key.
                val customerId = resolvedServerId?.toString() ?: customerUuid
                val customerEntity = CustomerEntity(workspaceKey = workspaceKey, localKey = customerId, serverId = resolvedServerId, name = createdCustomerElement?.let { readFirstString(it, "name") }?.takeIf { it.isNotBlank() } ?: name, phone = createdCustomerElement?.let { readFirstString(it, "phone") }?.takeIf { it.isNotBlank() } ?: phone?.takeIf { it.isNotBlank() }, email = createdCustomerElement?.let { readFirstString(it, "email") }?.takeIf { it.isNotBlank() } ?: email?.takeIf { it.isNotBlank() }, address = createdCustomerElement?.let { readFirstString(it, "address") }?.takeIf { it.isNotBlank() }, balance = createdCustomerElement?.let { readDouble(it, "balance") } ?: 0.0, payloadJson = (createdCustomerElement ?: body).toString(), pendingSync = false, updatedAt = System.currentTimeMillis())
                workspaceDataDao.upsertCustomer(customerEntity)
                return customerEntity
            } catch (throwable: Exception) {
                // The request failed: queue the creation and keep a local-only customer.
                queueOperation(SyncQueueEntity(clientUuid = customerUuid, workspaceKey = workspaceKey, module = "customers", entityType = "customer", operation = "create", payloadJson = body.toString(), lastError = throwable.message, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis()))
                val customerEntity = CustomerEntity(workspaceKey = workspaceKey, localKey = customerUuid, serverId = null, name = name, phone = phone?.takeIf { it.isNotBlank() }, email = email?.takeIf { it.isNotBlank() }, address = null, balance = 0.0, payloadJson = body.toString(), pendingSync = true, updatedAt = System.currentTimeMillis())
                workspaceDataDao.upsertCustomer(customerEntity)
                return customerEntity
            }
        }
        queueOperation(SyncQueueEntity(clientUuid = customerUuid, workspaceKey = workspaceKey, module = "customers", entityType = "customer", operation = "create", payloadJson = body.toString(), lastError = null, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis()))
        val customerEntity = CustomerEntity(workspaceKey = workspaceKey, localKey = customerUuid, serverId = null, name = name, phone = phone?.takeIf { it.isNotBlank() }, email = email?.takeIf { it.isNotBlank() }, address = null, balance = 0.0, payloadJson = body.toString(), pendingSync = true, updatedAt = System.currentTimeMillis())
        workspaceDataDao.upsertCustomer(customerEntity)
        return customerEntity
    }

    /**
     * Records a purchase, with its lines, as a finance record of type purchases.
     */
    suspend fun createPurchase(
        supplierLocalKey: String,
        date: String,
        reference: String,
        status: String,
        paidAmount: Double,
        paymentMethod: String,
        notes: String,
        items: List<PurchaseDraftLine>,
        allowUnlinkedPayload: Boolean = false,
    ) {
        val settings = ApiCalls.loadMobileSettings(settingsStore)
        val workspaceKey = settings.activeWorkspaceKey
        val supplier = workspaceDataDao.findFinanceRecordByLocalKey(supplierLocalKey)
        // The supplier id is the cached supplier's server id, else its key read as a number, else
        // 0.
        val supplierRemoteId = supplier?.serverId ?: supplierLocalKey.toLongOrNull() ?: 0L
        val localKey = UUID.randomUUID().toString()

        val resolvedReference = reference.ifBlank {
            "PO-${localKey.take(8).uppercase()}"
        }

        // Example: lines of 10 × 2.5 and 4 × 5 give 45.0.
        val totalAmount = items.sumOf { it.quantity * it.unitPrice }

        val payload = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "purchases")
            put("supplier_id", supplierRemoteId)
            put("client_supplier_uuid", supplierLocalKey)

            val supplierJson = supplier?.let { parseJsonObject(it) }
            val supplierName = (supplierJson?.readFirstString("name", "supplier_name")).orEmpty()
            put("supplier_name", supplierName.ifBlank { supplier?.reference ?: "Supplier" })

            put("date", date)
            put("reference", resolvedReference)
            put("status", status)
            put("paid_amount", MoneyUtils.normalizeMobilePaidAmount(paidAmount, totalAmount))
            if (paidAmount > 0) {
                // mobile_pending_payment_amount is added only when something was paid.
                put("mobile_pending_payment_amount", MoneyUtils.normalizeMobilePaidAmount(paidAmount, totalAmount))
            }
            put("total_amount", totalAmount)
            // With a total of 45: paying 45 or more is "paid", 20 is "partial" and 0 is "unpaid".
            // A purchase with no lines totals 0, so it reads as "paid".
            put(
                "payment_status",
                when {
                    paidAmount >= totalAmount -> "paid"
                    paidAmount > 0 -> "partial"
                    else -> "unpaid"
                },
            )
            put("payment_method", paymentMethod)
            put("notes", notes)

            putJsonArray("items") {
                items.forEach { line ->
                    add(
                        buildJsonObject {
                            put("product_id", line.productId ?: 0L)
                            put("client_product_uuid", line.productLocalKey)
                            put("product_name", line.productName)
                            put("sku", line.sku)
                            put("unit_name", line.unitName)
                            put("batch_number", line.batchNumber)
                            put("expiry_date", line.expiryDate)
                            put("quantity", line.quantity)
                            put("unit_price", line.unitPrice)
                            put("subtotal", line.quantity * line.unitPrice)
                        },
                    )
                }
            }
        }

        // allowUpload reaches submitFinanceRecord as queueOnly. A purchase is therefore queued
        // without a request when forced, when the supplier has no server id, or when any line
        // lacks a product id. A queued create is later sent to api/v1/purchases.
        val allowUpload = allowUnlinkedPayload ||
            supplierRemoteId <= 0L ||
            (items.isNotEmpty() && items.any { (it.productId ?: 0L) <= 0L })
        submitTransfer(
            workspaceKey = workspaceKey,
            localKey = localKey,
            entityType = "purchases",
            tableName = "purchases",
            sourceModule = "purchase",
            actionType = "create",
            targetEndpoint = "api/v1/purchases",
            endpointKey = "purchase",
            payload = payload,
            recordId = null,
            reference = resolvedReference,
            allowUpload = allowUpload,
        )
    }

    // Downloads suppliers, expenses, payments, purchases and transfers, then transfer branches,
    // reporting progress as it goes. Returns the number of records pulled.
    suspend fun pullAll(
        workspaceKey: String,
        token: String,
        request: ApiService,
        deviceId: String,
        fullSync: Boolean,
        onProgress: suspend (SyncProgress) -> Unit
    ): Int {
        // Each module pull reads and saves its own cursor. Only purchases use a detail lookup per
        // row, at api/v1/purchases/<id> with the record under "purchase".
        var total = 0
        // deviceId is passed as syncItems' cursorName, so it is the value each channel saves as
        // last_pull_at.
        total += syncItems(workspaceKey, token, request, "suppliers", "api/v1/suppliers?per_page=100", "suppliers", deviceId, fullSync, onProgress, null, null)
        total += syncItems(workspaceKey, token, request, "expenses", "api/v1/expenses?per_page=100", "expenses", deviceId, fullSync, onProgress, null, null)
        total += syncItems(workspaceKey, token, request, "payments", "api/v1/payments?per_page=100", "payments", deviceId, fullSync, onProgress, null, null)
        total += syncItems(workspaceKey, token, request, "purchases", "api/v1/purchases?per_page=100", "purchases", deviceId, fullSync, onProgress, { id ->
            "api/v1/purchases/$id"
        }, "purchase")

        val transferSince = if (fullSync) null else getLastPullAt(workspaceKey, "transfers")
        val transferPayload = runCatching {
            request.f(appendSince("api/v1/transfers?per_page=100", transferSince), "Bearer $token")
        }.getOrNull()
        // A failed transfer list returns the count so far and leaves the transfers cursor and the
        // branches untouched.
        if (transferPayload == null) {
            onProgress(SyncProgress(0, 0, "pull_transfers", "Transfers sync unavailable right now."))
            return total
        }

        val transfers = transferPayload.readArray("transfers")
        if (transfers.isEmpty()) {
            onProgress(SyncProgress(0, 0, "pull_transfers", "No transfers returned by the server."))
        }

        transfers.forEachIndexed { index, value ->
            val transfer = value.asObjectOrNull() ?: return@forEachIndexed
            val transferId = transfer.readDouble("id").toLong()
            // Each transfer with a positive id is fetched again for its full record. A failed
            // detail request, or one without "transfer", keeps the list row.
            val detailedTransfer = if (transferId > 0) {
                runCatching {
                    val detailPayload = request.f("api/v1/transfers/$transferId", "Bearer $token")
                    detailPayload.readObject("transfer")
                }.getOrNull()
            } else {
                null
            } ?: transfer

            upsertFinanceRecord(workspaceKey, "transfers", detailedTransfer)
            // total counts the transfers stored. The branches below are stored but not counted.
            total++
            val transferNumber = detailedTransfer.readFirstString("transfer_number").ifBlank { "transfer" }
            onProgress(SyncProgress(index + 1, transfers.size, "pull_transfers", "Downloaded $transferNumber"))
        }

        val branches = transferPayload.readArray("branches")
        branches.forEach { item ->
            val branch = item.asObjectOrNull() ?: return@forEach
            // Branches are cached as finance records of type transfer_branches, keyed by id like
            // any pulled record.
            upsertFinanceRecord(workspaceKey, "transfer_branches", branch)
        }
        saveSyncCursor(workspaceKey, "transfers", deviceId, fullSync)
        return total
    }

    /**
     * Creates a transfer request with status "requested" and a generated number: "TR-" followed by
     * the first eight UUID characters in upper case.
     */
    suspend fun createTransferRequest(
        sourceBranchId: Long,
        destinationBranchId: Long,
        notes: String,
        items: List<TransferRequestItem>,
        force: Boolean
    ) {
        // lang holds the active workspace key.
        val lang = currentSession(sessionStore).activeWorkspaceKey
        val uuid = UUID.randomUUID().toString()
        val tn = "TR-${uuid.take(8).uppercase()}"
        val payload = buildJsonObject {
            put("local_key", uuid)
            put("record_type", "transfers")
            put("transfer_number", tn)
            put("source_branch_id", sourceBranchId)
            put("destination_branch_id", destinationBranchId)
            put("notes", notes)
            put("status", "requested")
            put("items", buildJsonArray {
                items.forEach { item ->
                    add(buildJsonObject {
                        put("product_id", item.productId ?: 0L)
                        put("client_product_uuid", item.clientProductUuid)
                        put("product_name", item.productName)
                        put("sku", item.sku)
                        put("requested_quantity", item.requestedQuantity)
                    })
                }
            })
        }
        // True when forced, when there is no destination branch, or when any item has no server product id.
        val needsCloud = force || destinationBranchId <= 0L || items.any { (it.productId ?: 0L) <= 0L }
        // The named arguments match the private top-level submitTransfer, not the member. isLast
        // becomes submitFinanceRecord's queueOnly, so when needsCloud is true the transfer is
        // queued, and it is later sent to api/v1/transfers.
        submitTransfer(
            workspaceKey = lang,
            localKey = uuid,
            recordType = "transfers",
            table = "transfers",
            entityName = "transfer",
            action = "create",
            endpoint = "api/v1/transfers",
            route = "transfer",
            body = payload,
            extra = null,
            transferNumber = tn,
            isLast = needsCloud
        )
    }

    /**
     * Downloads sales history into receipts and returns how many were stored. Sales that are not
     * objects or lack a positive id are skipped and not counted. A failure outside the per-sale
     * detail fetch and date parse reports a failure message and is rethrown.
     */
    suspend fun pullSales(
        workspaceKey: String,
        token: String,
        apiClient: ApiService,
        since: String?,
        onProgress: suspend (SyncProgress) -> Unit,
    ): Int {
        var processed = 0
        try {
            val body = apiClient.get(appendSince("api/v1/sales/history?per_page=100", since), "Bearer $token")
            val data = body.readObject("data") ?: body
            val sales = data.readArray("sales")
            if (sales.isEmpty()) {
                onProgress(SyncProgress(0, 0, "pull_sales", "No sales history returned by the server."))
                // An empty list returns 0 before any progress is counted. The caller still saves
                // the sales cursor.
                return 0
            }
            sales.forEach { saleEl ->
                val saleSummary = saleEl.asObjectOrNull() ?: return@forEach
                val saleId = saleSummary.readDouble("id").toLong()
                if (saleId <= 0L) return@forEach
                // The summary row is used when the detail request fails or carries no "sale" object.
                val sale = runCatching {
                    // A failed detail request, or one without "sale", keeps the summary row.
                    apiClient.get("api/v1/sales/$saleId", "Bearer $token").readObject("sale")
                }.getOrNull() ?: saleSummary
                val invoiceNumber = sale.readFirstString("invoice_number")
                val createdAtText = sale.readFirstString("created_at")
                val createdAtFallback = System.currentTimeMillis()
                // Parsed in the device's default time zone after the 'T' is replaced. Unparsable
                // or missing text gives the current time.
                val createdAt = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .parse(createdAtText.take(19).replace("T", " "))?.time
                        ?: System.currentTimeMillis()
                } catch (e: Exception) {
                    createdAtFallback
                }
                // Keep the local reference of a receipt already linked to this server sale.
                val existing = dao.findReceiptByServerId(workspaceKey, saleId)
                // A receipt made on this device and already linked to this server id keeps its
                // local reference, so its key does not change. Other sales get "server-sale-<id>".
                val localReference = existing?.localReference ?: "server-sale-$saleId"
                val customerName = sale.readFirstString("customer_name").ifBlank { "Walk-in Customer" }
                val total = sale.readDouble("total_amount")
                val paid = sale.readDouble("paid_amount")
                // Example: a total of 500 with 300 paid gives 200 due. Overpayment gives 0.
                val due = max(0.0, sale.readDouble("total_amount") - sale.readDouble("paid_amount"))
                val status = sale.readFirstString("status").ifBlank { "completed" }
                val receipt = ReceiptEntity(
                    localReference = localReference,
                    workspaceKey = workspaceKey,
                    serverId = saleId,
                    serverReference = invoiceNumber,
                    customerName = customerName,
                    total = total,
                    paid = paid,
                    balance = due,
                    status = status,
                    payloadJson = sale.toString(),
                    pendingSync = false,
                    createdAt = createdAt,
                )
                dao.upsertReceipt(receipt)
                dao.deleteOtherReceiptsForServerId(workspaceKey, saleId, localReference)
                processed += 1
                onProgress(
                    SyncProgress(
                        processed,
                        sales.size,
                        "pull_sales",
                        "Downloaded ${invoiceNumber.ifBlank { "sale $saleId" }}",
                    ),
                )
            }
            return processed
        } catch (e: Exception) {
            onProgress(SyncProgress(0, 0, "pull_sales", "Sales history sync failed: ${e.message ?: ""}"))
            throw e
        }
    }

    /**
     * Removes a category locally in every case. One with a positive server id is also deleted on
     * the server: queued when offline, posted otherwise, and queued with the error if the post
     * fails. The queued row, module "catalog_category" with operation "delete", goes to the
     * generic sync push.
     */
    suspend fun deleteCategory(localKey: String) {
        val settings = settingsStore.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val category = dao.findProductCategoryByLocalKey(localKey) ?: return
        val categoryId = category.serverId
        if (categoryId != null && categoryId > 0L) {
            val operation = SyncQueueEntity(
                clientUuid = UUID.randomUUID().toString(),
                workspaceKey = workspaceKey,
                module = "catalog_category",
                entityType = "category",
                operation = "delete",
                payloadJson = buildJsonObject {
                    put("category_id", categoryId)
                    put("local_key", localKey)
                }.toString(),
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis(),
            )
            if (settings.offlineModeEnabled) {
                queueOperation(operation)
            } else {
                try {
                    val token = tokenStore.getToken(workspaceKey) ?: ""
                    apiClient.create(settings.baseUrl).post("api/v1/catalog/category/$categoryId/delete", "Bearer $token", JsonObject(emptyMap()))
                } catch (exception: Exception) {
                    queueOperation(operation.copyWithLastError(exception.message))
                }
            }
        } else {
            dao.deleteByWorkspaceKey(localKey)
        }
        dao.deleteCategoryLocal(localKey)
    }

    /**
     * Follows the deleteCategory flow for customers. The queued delete carries customer_id and
     * local_key.
     */
    suspend fun deleteCustomer(localKey: String) {
        val settings = settingsStore.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val customer = dao.findCustomerByLocalKey(localKey) ?: return
        val customerId = customer.serverId
        if (customerId != null && customerId > 0L) {
            val operation = SyncQueueEntity(
                clientUuid = UUID.randomUUID().toString(),
                workspaceKey = workspaceKey,
                module = "customers",
                entityType = "customer",
                operation = "delete",
                payloadJson = buildJsonObject {
                    put("customer_id", customerId)
                    put("local_key", localKey)
                }.toString(),
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis(),
            )
            if (settings.offlineModeEnabled) {
                queueOperation(operation)
            } else {
                try {
                    val token = tokenStore.getToken(workspaceKey) ?: ""
                    apiClient.create(settings.baseUrl).post("api/v1/customers/$customerId/delete", "Bearer $token", JsonObject(emptyMap()))
                } catch (exception: Exception) {
                    queueOperation(operation.copyWithLastError(exception.message))
                }
            }
        } else {
            dao.deleteByWorkspaceKey(localKey)
        }
        dao.deleteCustomerLocal(localKey)
    }

    // The local row is removed first; the server delete is queued when forced or offline,
    // otherwise sent directly and queued only if the request fails.
    suspend fun deleteRecord(
        localKey: String,
        entityType: String,
        module: String,
        operation: String,
        pathOf: (Long) -> String,
        force: Boolean,
    ) {
        // A missing record ends the call with nothing sent.
        val row = dao.findFinanceRecordByLocalKey(localKey) ?: return
        dao.deleteFinanceRecordLocal(localKey)
        // A record never synced has nothing to delete remotely, so removing it locally is the
        // whole job.
        val serverId = row.serverId ?: return
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", row.type)
            // Example: module "supplier" gives the body key "supplier_id".
            put("${module}_id", serverId)
        }
        val settings = settingsStore.loadSettings()
        // The queue row takes entityType as its module and module as its entity type.
        val entity = SyncQueueEntity(
            clientUuid = UUID.randomUUID().toString(),
            workspaceKey = row.workspaceKey,
            module = entityType,
            entityType = module,
            operation = operation,
            payloadJson = body.toString(),
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
        )
        if (force || settings.offlineModeEnabled) {
            queueOperation(entity)
            return
        }
        try {
            val token = tokenStore.getToken(row.workspaceKey) ?: ""
            apiClient.create(settings.baseUrl).post(pathOf(serverId), "Bearer $token", body)
        } catch (exception: Exception) {
            queueOperation(entity.copyWithLastError(exception.message))
        }
    }

    /** Загрузка активных записей и очереди для рабочей области. */
    suspend fun loadBootstrap(workspaceKey: String): SyncBootstrap = SyncBootstrap(
        sales = workspaceDao.salesForWorkspace(workspaceKey).map { it.toSale() },
        customers = workspaceDao.customersForWorkspace(workspaceKey).map { it.toCustomer() },
        suppliers = workspaceDao.suppliersForWorkspace(workspaceKey).map { it.toSupplier() },
        culinaryRecipes = workspaceDao.culinaryRecipesForWorkspace(workspaceKey).map { it.toCulinaryRecipe() },
        productDeleteQueue = workspaceDao.deleteQueueForKind("catalog", workspaceKey),
        customerDeleteQueue = workspaceDao.deleteQueueForKind("contacts", workspaceKey),
    )

    /** Выполнение перемещения финансовой записи и постановка исходящего действия в очередь при необходимости. */
    suspend fun sendTransferAction(
        localKey: String,
        action: String,
        note: String,
        queueOnFailure: Boolean,
    ) {
        // With no cached record, nothing is sent or stored.
        val entity = workspaceDao.findFinanceRecordByLocalKey(localKey) ?: return
        val serverId = entity.serverId
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "transfers")
            serverId?.let { put("transfer_id", it) }
            put("notes", note)
        }
        // The local status changes first, e.g. "approve" stores "approved", and it stays changed
        // whether the action is sent or queued.
        val updated = copyWith(parseJsonObject(entity)) { applyTransferAction(action) }.toString()
        workspaceDao.upsertFinanceRecord(entity.copy(payloadJson = updated, updatedAt = System.currentTimeMillis()))
        // No server id leaves no path and forces queueing. The queued row (module "transfers",
        // entity "transfer_action", operation the action) goes to the generic sync push.
        uploadSale(
            entity = entity,
            recordType = "transfers",
            operation = "transfer_action",
            action = action,
            path = if (serverId != null) "api/v1/transfers/$serverId/$action" else null,
            label = "transfer",
            body = body,
            queueOnFailure = queueOnFailure || serverId == null,
        )
    }

    /** Удаление товара локально и немедленное удаление на бэкенде либо постановка в очередь. */
    suspend fun deleteProduct(localKey: String) {
        // Online with a server id, the delete is sent at once and queued only if it fails. Offline
        // with a server id, it is queued. A product never synced is only removed locally.
        val settings = settingsStore.loadSettings()
        val product = workspaceDao.findProductByLocalKey(localKey) ?: return
        val serverId = product.serverId
        if (serverId != null && serverId > 0 && !settings.offlineModeEnabled) {
            try {
                apiClient.request(settings.baseUrl)
                    .send("api/v1/catalog/product/$serverId/delete", "Bearer " + tokenStore.tokenFor(settings.activeWorkspaceKey).orEmpty(), buildJsonObject { put("product_id", serverId) })
            } catch (error: Exception) {
                queueOperation(
                    SyncQueueEntity(
                        clientUuid = UUID.randomUUID().toString(),
                        workspaceKey = settings.activeWorkspaceKey,
                        module = "catalog",
                        entityType = "product",
                        operation = "delete",
                        payloadJson = buildJsonObject {
                            put("product_id", serverId)
                            put("local_key", localKey)
                        }.toString(),
                        lastError = null,
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
        } else if (serverId != null && serverId > 0) {
            queueOperation(
                SyncQueueEntity(
                    clientUuid = UUID.randomUUID().toString(),
                    workspaceKey = settings.activeWorkspaceKey,
                    module = "catalog",
                    entityType = "product",
                    operation = "delete",
                    payloadJson = buildJsonObject {
                        put("product_id", serverId)
                        put("local_key", localKey)
                    }.toString(),
                    lastError = null,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }
        workspaceDao.deleteProductByLocalKey(localKey)
    }

    // Saves a product locally. An existing server product is updated right away when allowed;
    // otherwise, or when the update fails, the change is queued for a later sync.
    suspend fun saveProduct(
        localProductKey: String,
        productName: String,
        sku: String,
        barcode: String,
        category: String,
        unit: String,
        genericName: String,
        dosageForm: String,
        description: String,
        itemType: String,
        serialTrackingMode: String,
        sellingPrice: Double,
        costPrice: Double,
        minStockLevel: Double,
        status: String,
        trackInventory: Boolean,
        requiresBatch: Boolean,
        allowDecimalQty: Boolean,
        isControlled: Boolean,
        imageUri: String?,
        imageBase64: String?,
        offlineRequested: Boolean,
    ) {
        val settings = ApiCalls.load(settingsStore)
        val activeWorkspace = settings.activeWorkspaceKey
        val existingProduct = workspaceDao.findProductByLocalKey(localProductKey)
        val categoryId = findCategoryId(category)
        val unitId = findUnitId(unit)
        // As in createProduct, the server is used only when the category and unit names resolve to
        // synced rows. Here the product also needs a positive server id.
        val canUseServer = !offlineRequested && !settings.offlineModeEnabled && existingProduct?.serverId != null && existingProduct.serverId > 0 && categoryId != null && unitId != null
        val payload = buildJsonObject {
            put("name", productName)
            put("sku", sku)
            put("barcode", barcode)
            put("category_name", category)
            put("unit_name", unit)
            put("category_id", categoryId ?: 0L)
            put("base_unit_id", unitId ?: 0L)
            put("generic_name", genericName); put("dosage_form", dosageForm); put("description", description); put("item_type", itemType); put("serial_tracking_mode", serialTrackingMode)
            put("selling_price", sellingPrice); put("cost_price", costPrice); put("min_stock_level", minStockLevel); put("track_inventory", trackInventory); put("requires_batch", requiresBatch); put("allow_decimal_qty", allowDecimalQty); put("is_controlled", isControlled); put("status", status)
            imageBase64?.takeIf { !StringUtils.isBlank(it) }?.let { put("image_data_url", it) }
            imageUri?.takeIf { !StringUtils.isBlank(it) }?.let { put("local_image_uri", it) }
            existingProduct?.serverId?.takeIf { it > 0L }?.let { put("product_id", it) }
        }
        var pendingSync = true
        var nextProduct = payload
        // A new image URI replaces the cached one. Without one, the old image stays until the
        // server returns its own.
        var nextImageUrl = imageUri ?: existingProduct?.imageUrl
        var queuedItemType = "update"
        if (canUseServer) {
            try {
                val token = tokenStore.readToken(activeWorkspace).orEmpty()
                val response = apiClient.create(settings.baseUrl).send("api/v1/catalog/product/${existingProduct!!.serverId}/update", "Bearer $token", payload)
                val responseProduct = readObject(response, "product") ?: readObject(response, "data")?.let { data -> readObject(data, "product") }
                if (responseProduct != null) {
                    nextProduct = responseProduct
                    nextImageUrl = readFirstString(responseProduct, "image_url", "image").takeIf { !StringUtils.isBlank(it) } ?: nextImageUrl
                }
                pendingSync = false
            } catch (e: Exception) {
                // The change stays pending and is queued below.
            }
        } else {
            // When the server could not be used, a product with a server id queues an update and
            // one without queues a create. A failed request keeps "update".
            queuedItemType = if (existingProduct?.serverId != null && existingProduct.serverId > 0L) "update" else "create"
        }
        if (pendingSync) {
            // The queued row gets a fresh id each time. The payload carries product_id only when
            // the product is already synced.
            queueOperation(
                SyncQueueEntity(UUID.randomUUID().toString(), activeWorkspace, "catalog", "product", queuedItemType, payload.toString(), lastError = null, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis())
            )
        }
        // Stock is not part of this save: the cached row keeps the existing stock, or 0 for a
        // product not yet cached.
        workspaceDao.upsertProduct(ProductEntity(localProductKey, activeWorkspace, existingProduct?.serverId, productName, sku.takeIf { !StringUtils.isBlank(it) }, barcode.takeIf { !StringUtils.isBlank(it) }, category.takeIf { !StringUtils.isBlank(it) } ?: "Uncategorized", unit.takeIf { !StringUtils.isBlank(it) } ?: "Number", sellingPrice, existingProduct?.stock ?: 0.0, status, nextImageUrl, nextProduct.toString(), pendingSync, System.currentTimeMillis()))
    }

    /**
     * Follows the deleteCategory flow for units. A unit with a server id is deleted on the server
     * or queued; a local-only unit has its local references cleared. The cached row is removed
     * either way.
     */
    suspend fun deleteCatalogUnit(localKey: String) {
        val settings = loadSettings(settingsStore)
        val workspaceKey = settings.activeWorkspaceKey
        val existing = dao.findProductUnitByLocalKey(localKey) ?: return
        val serverId = existing.serverId
        if (serverId != null && serverId > 0L) {
            val clientUuid = UUID.randomUUID().toString()
            val payloadJson = buildJsonObject {
                put("unit_id", serverId)
                put("local_key", localKey)
            }.toString()
            val queue = SyncQueueEntity(
                clientUuid = clientUuid,
                workspaceKey = workspaceKey,
                module = "catalog_unit",
                entityType = "unit",
                operation = "delete",
                payloadJson = payloadJson,
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis()
            )
            if (settings.offlineModeEnabled) {
                queueOperation(queue)
            } else {
                try {
                    val token = tokenStore.tokenFor(workspaceKey).orEmpty()
                    apiClient.serviceFor(settings.baseUrl).post(
                        "api/v1/catalog/unit/$serverId/delete",
                        "Bearer $token",
                        buildJsonObject { }
                    )
                } catch (ex: Exception) {
                    // Failed requests are retried later from the sync queue.
                    queueOperation(queue.copyWithLastError(ex.message))
                }
            }
        } else {
            dao.deleteLocalUnitReferences(localKey)
        }
        dao.deleteProductUnitByLocalKey(localKey)
    }

    /**
     * Voids a synced sale on the server directly, with no queue, so a failed request throws to the
     * caller and leaves the receipt unchanged. The receipt takes the reply's sale status and JSON,
     * or "voided" when the reply has no sale or no status.
     */
    suspend fun voidSale(sale: ReceiptEntity) {
        // A sale without a server id cannot be voided yet, and the exception carries a message
        // meant for the user.
        val serverId = sale.serverId ?: throw IllegalArgumentException("Sync this sale before voiding it.")
        val settings = loadSettings(settingsStore)
        val token = tokenStore.tokenFor(settings.activeWorkspaceKey).orEmpty()
        val response = apiClient.serviceFor(settings.baseUrl).post(
            "api/v1/sales/$serverId/void",
            "Bearer $token",
            buildJsonObject { }
        )
        val sale1 = readObject(response, "sale")
        val status = sale1?.let { readFirstString(it, "status").ifBlank { "voided" } } ?: "voided"
        val payloadJson = sale1?.toString() ?: sale.payloadJson
        dao.updateSale(sale.copy(status = status, payloadJson = payloadJson, pendingSync = false))
    }

    /**
     * Example: a payload with client_customer_uuid "abc", where customer "abc" now has server id
     * 42, gains customer_id 42. A payload that already holds a positive customer_id, or whose
     * customer is unknown or unsynced, is returned unchanged.
     */
    suspend fun ensureCustomerId(customerJson: JsonObject): JsonObject {
        if (readDouble(customerJson, "customer_id") > 0.0) return customerJson
        val clientKey = readFirstString(customerJson, "client_customer_uuid")
        if (clientKey.isBlank()) return customerJson
        val customer = dao.findCustomerByLocalKey(clientKey) ?: return customerJson
        val serverId = customer.serverId ?: return customerJson
        return buildJsonObject {
            customerJson.entries.forEach { (key, value) -> put(key, value) }
            put("customer_id", serverId)
        }
    }

    /**
     * Every write in this class that reaches the queue passes through here. Without the
     * offline-sync entitlement, queueing throws IllegalStateException with
     * offlineSyncDisabledMessage, and the caller's later steps, such as caching its row, do not
     * run.
     */
    suspend fun queueOperation(queueEntity: SyncQueueEntity) {
        checkWorkspaceExists(queueEntity.workspaceKey)
        dao.insertSyncQueueItem(queueEntity)
    }

    suspend fun checkRecord(workspaceKey: String): Boolean {
        // A blank key or a missing session counts as not entitled.
        if (workspaceKey.isBlank()) return false
        val session = dao.findSessionByWorkspaceKey(workspaceKey) ?: return false
        return isOfflineSyncAllowed(session)
    }

    suspend fun resolveRemoteId(): String {
        val settings = loadSettings(settingsStore)
        // A stored id is reused when it is non-blank and at most 36 characters, the length of a
        // UUID string. Otherwise a new UUID is registered with the current server URL and slug,
        // then returned.
        if (settings.deviceUuid.isNotBlank() && settings.deviceUuid.length <= 36) {
            return settings.deviceUuid
        }
        val newId = UUID.randomUUID().toString()
        settingsStore.registerDevice(settings.baseUrl, settings.workspaceSlug, newId)
        return newId
    }

    // Newest records first, by creation time and then update time.
    fun queryFinanceRecords(workspaceKey: String, type: String?): Flow<List<FinanceRecordEntity>> =
        dao.observeFinanceRecords(workspaceKey, type)

    /**
     * Parks a cart as a held sale. It is posted to api/v1/pos/hold when possible, otherwise queued
     * under module "pos_hold" with the held UUID as queue id. It is always cached under that UUID.
     */
    suspend fun saveHeldSale(
        items: List<PosSaleLine>,
        customerLocalKey: String?,
        queuedOffline: Boolean,
    ): HeldSaleEntity {
        val settings = settingsStore.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val localKey = UUID.randomUUID().toString()
        val customer = customerLocalKey?.let { key ->
            dao.findCustomerByLocalKey(key)
        }
        // The held total is the plain sum of price × quantity, with no discount or tax: 3 × 200
        // plus 1 × 50 gives 650.
        val subtotal = items.sumOf { it.price * it.quantity }
        val cart = buildJsonArray {
            items.forEach { item ->
                add(buildJsonObject {
                    put("product_id", item.serverId ?: 0)
                    put("product_unit_id", item.productUnitId ?: 0)
                    put("product_name", item.name)
                    put("unit_name", item.unit)
                    put("unit_price", item.price)
                    put("quantity", item.quantity)
                })
            }
        }
        val payload = buildJsonObject {
            put("client_held_uuid", localKey)
            // The customer id is the cached customer's server id, else one parsed from a key like
            // "server-customer-42". A cached customer without either is sent by its local key.
            val resolvedCustomerServerId = customer?.serverId
                ?: customerLocalKey?.toServerIdOrNull()
            if (resolvedCustomerServerId != null) {
                put("customer_id", resolvedCustomerServerId)
            } else if (customer != null) {
                put("client_customer_uuid", customer.localKey)
            }
            put("cart", cart)
            put("notes", "Kasua Android held transaction")
        }

        // Sales that cannot be sent right away (offline, or with lines lacking server ids) are queued.
        val shouldQueue = queuedOffline ||
            settings.offlineModeEnabled ||
            items.any { (it.serverId ?: 0) <= 0L || (it.productUnitId ?: 0) <= 0L }
        var serverId: Long? = null
        var pending = shouldQueue
        if (!shouldQueue) {
            try {
                val token = tokenStore.tokenFor(workspaceKey).orEmpty()
                val result = apiClient.createApi(settings.baseUrl).post(
                    path = "api/v1/pos/hold",
                    bearer = "Bearer $token",
                    body = payload,
                )
                // The id is read from the top-level id, else from transaction.id. A reply with
                // neither still counts as sent and leaves serverId null.
                serverId = result["id"]?.jsonPrimitive?.longOrNull
                    ?: result["transaction"]?.jsonObject?.let { readDouble(it, "id").toLong() }
                pending = false
            } catch (e: Exception) {
                queueOperation(
                    SyncQueueEntity(
                        clientUuid = localKey,
                        workspaceKey = workspaceKey,
                        module = "pos_hold",
                        entityType = "held_sale",
                        operation = "create",
                        payloadJson = payload.toString(),
                        lastError = e.message,
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis(),
                    )
                )
                pending = true
            }
        } else {
            queueOperation(
                SyncQueueEntity(
                    clientUuid = localKey,
                    workspaceKey = workspaceKey,
                    module = "pos_hold",
                    entityType = "held_sale",
                    operation = "create",
                    payloadJson = payload.toString(),
                    lastError = null,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                )
            )
        }

        val entity = HeldSaleEntity(
            localKey = localKey,
            workspaceKey = workspaceKey,
            serverId = serverId,
            customerLocalKey = customerLocalKey,
            customerName = customer?.name ?: "Walk-in Customer",
            itemCount = items.size,
            totalQuantity = items.sumOf { it.quantity },
            totalAmount = subtotal,
            payloadJson = payload.toString(),
            pendingSync = pending,
            createdAt = System.currentTimeMillis(),
        )
        dao.upsertHeldSale(entity)
        return entity
    }

    /**
     * The same Flow as settingsFlow, exposed under the name callers use.
     */
    val settings: Flow<MobileSettings> get() = settingsFlow

    suspend fun getMobileSettings() = settingsFlow.first()

    /** Makes sure the device has its id stored before the first request. */
    suspend fun updateMobilePreferences() {
        resolveRemoteId()
    }

    /**
     * Pairing is a workspace lookup that uses the code as the slug.
     */
    suspend fun pairDevice(code: String) = resolveWorkspace(code)

    suspend fun saveLanguage(code: String) = settingsStore.setLanguage(code)

    suspend fun finishOnboarding() = settingsStore.finishOnboarding()

    /** Offline mode can only be switched on for a workspace whose plan includes offline sync. */
    suspend fun setOfflineMode(enabled: Boolean) {
        // Only enabling is checked; turning offline mode off is always allowed.
        if (enabled && !checkRecord(settingsFlow.first().activeWorkspaceKey)) throw IllegalStateException(offlineSyncDisabledMessage)
        settingsStore.setOfflineMode(enabled)
    }

    suspend fun createTransfer(sourceBranchId: Long, destinationBranchId: Long, notes: String, items: List<TransferRequestItem>, force: Boolean) =
        createTransferRequest(sourceBranchId, destinationBranchId, notes, items, force)

    suspend fun createTransfer(localKey: String, action: String, notes: String, queueOnFailure: Boolean) =
        sendTransferAction(localKey, action, notes, queueOnFailure)

    fun observePendingCount(workspaceKey: String) = dao.observePendingSyncCount(workspaceKey)
    fun products(workspaceKey: String) = dao.products(workspaceKey)
    fun categories(workspaceKey: String) = dao.categories(workspaceKey)
    fun units(workspaceKey: String) = dao.units(workspaceKey)
    fun customers(workspaceKey: String) = dao.customers(workspaceKey)
    fun receipts(workspaceKey: String) = dao.receipts(workspaceKey)
    fun queryHeldSales(workspaceKey: String) = dao.heldSales(workspaceKey)
    fun queryInventoryAdjustments(workspaceKey: String) = dao.inventoryAdjustments(workspaceKey)
    fun querySuppliers(workspaceKey: String, type: String?) = queryFinanceRecords(workspaceKey, type)

    /**
     * Adapts pushQueue's progress to a done and total pair. The PushResult is returned as is.
     */
    suspend fun pushData(mode: SyncMode, onProgress: (Int, Int) -> Unit) = pushQueue(mode) { onProgress(it.done, it.total) }

    /**
     * Adapts fetchPosContext's progress to current and total, dropping stage and message.
     */
    suspend fun pullData(full: Boolean, onProgress: (Int, Int) -> Unit) = fetchPosContext(full) { onProgress(it.current, it.total) }

    /**
     * Sends the active workspace's queued writes, oldest first. A write with a path of its own
     * (resolveEntityPath) posts its payload there; any other goes to the generic sync push with its
     * module, entity type and operation. A sent write leaves the queue and its local record takes the
     * server's id; a failed one stays queued as "failed" with the error. Offline mode sends nothing.
     */
    suspend fun pushQueue(mode: SyncMode, onProgress: (QueueProgress) -> Unit): PushResult {
        val settings = settingsFlow.first()
        val workspaceKey = settings.activeWorkspaceKey
        // A Download sync never reads the queue, so it reports "No queued mobile work." and
        // returns zero counts.
        val queue = if (mode == SyncMode.Download) emptyList() else dao.findPendingSyncQueue(workspaceKey)
        // In offline mode nothing is sent, and the message reports how many rows wait.
        if (queue.isEmpty() || settings.offlineModeEnabled) {
            onProgress(QueueProgress(0, 0, if (queue.isEmpty()) "No queued mobile work." else "Offline mode is on; ${queue.size} queued item(s) wait."))
            return PushResult(0, 0)
        }
        val api = apiClient.create(settings.baseUrl)
        // One client and one token serve the whole run; the token is read once for the active
        // workspace.
        val bearer = "Bearer ${tokenStore.getToken(workspaceKey).orEmpty()}"
        var uploaded = 0
        var failed = 0
        queue.forEachIndexed { index, item ->
            val path = resolveEntityPath(item.module, item.operation)
            val payload = item.payloadJson.toJsonObject()
            val sent = try {
                // Example: module "pos_sale" with "create" posts the sale payload itself to
                // api/v1/pos/sale. Module "inventory" with "adjust" goes to api/v1/sync/push,
                // wrapped with its client_uuid, module, entity_type and operation.
                val body = if (path != "api/v1/sync/push") payload else buildJsonObject {
                    put("client_uuid", item.clientUuid)
                    put("module", item.module)
                    put("entity_type", item.entityType)
                    put("operation", item.operation)
                    put("payload", payload)
                }
                // The cached record is linked before the queue row is removed. An exception in
                // either step counts the item as failed.
                applyPushResult(item, payload, api.post(path, bearer, body))
                dao.deleteByWorkspaceKey(item.clientUuid)
                uploaded++
                true
            } catch (e: Exception) {
                // The error text, or the exception's class name when it has no message, is stored
                // with the current time. The loop then goes on to the next row.
                dao.updateTimestamp(item.clientUuid, e.message ?: e.javaClass.simpleName, nowMillis())
                failed++
                false
            }
            onProgress(QueueProgress(index + 1, queue.size, "${item.module} ${item.operation} ${if (sent) "sent" else "failed"}"))
        }
        return PushResult(uploaded, failed)
    }

    /** Links the local record of a pushed write to the record the server returned. */
    private suspend fun applyPushResult(item: SyncQueueEntity, payload: JsonObject, response: JsonObject) {
        // The record is looked for under the entity type, then under data (with or without the
        // entity type), then in the reply itself. Example: entity type "sale" with
        // {"data":{"sale":{"id":9}}} gives id 9.
        val record = readObject(response, item.entityType) ?: readObject(response, "data")?.let { readObject(it, item.entityType) ?: it } ?: response
        // A reply without a positive id changes nothing here, and pushQueue still counts the item
        // as sent.
        val serverId = readDouble(record, "id").toLong().takeIf { it > 0L } ?: return
        // Payloads name their key differently. Finance records, customers, categories, units and
        // adjustments carry local_key; created products carry client_uuid, sales local_reference
        // and held sales client_held_uuid. The first non-blank one is used.
        val localKey = readFirstString(payload, "local_key", "client_uuid", "local_reference", "client_held_uuid")
        val now = nowMillis()
        // For a sale, the paid amount prefers the server's positive value. The balance is the
        // payload total minus the payload paid amount, floored at 0: 967.5 and 500 leave 467.5.
        when (item.module) {
            "pos_sale" -> dao.markRecordSyncedWithAmounts(
                localKey,
                serverId,
                readFirstString(record, "invoice_number").ifBlank { null },
                readFirstString(record, "status").ifBlank { "completed" },
                readDouble(record, "paid_amount").takeIf { it > 0.0 } ?: readDouble(payload, "paid_amount"),
                max(0.0, totalOrItemQuantity(payload) - readDouble(payload, "paid_amount")),
            )
            "customers" -> dao.markRecordSyncedWithText(localKey, serverId, record.toString(), now)
            "catalog" -> dao.markRecordSyncedWithTexts(localKey, serverId, record.toString(), readFirstString(record, "image_url", "image").ifBlank { null }, now)
            "inventory" -> dao.markRecordSynced(localKey, serverId)
            "pos_hold" -> dao.findByKey(localKey)?.let { dao.upsertHeldSale(it.copy(serverId = serverId, pendingSync = false)) }
            "catalog_category" -> dao.findProductCategoryByLocalKey(localKey)?.let { dao.upsertProductCategory(it.copy(serverId = serverId, pendingSync = false)) }
            "catalog_unit" -> dao.findProductUnitByLocalKey(localKey)?.let { dao.upsertProductUnit(it.copy(serverId = serverId, pendingSync = false)) }
            else -> dao.updateServerResult(serverId, readFirstString(record, "reference", "transfer_number", "name").ifBlank { null }, record.toString(), now, localKey)
        }
    }
}

/** [SyncRepository.submitTransfer] under the argument names the transfer request uses. */
private suspend fun SyncRepository.submitTransfer(
    workspaceKey: String,
    localKey: String,
    recordType: String,
    table: String,
    entityName: String,
    action: String,
    endpoint: String,
    route: String,
    body: JsonObject,
    extra: Long?,
    transferNumber: String,
    isLast: Boolean,
) = submitFinanceRecord(workspaceKey, localKey, recordType, table, entityName, action, endpoint, route, body, extra, transferNumber, isLast)

/**
 * One progress report: current of total within a stage such as "pull_products". A stage with
 * nothing to show reports 0 of 0 with a message.
 */
data class SyncProgress(
    val current: Int,
    val total: Int,
    val stage: String,
    val message: String,
)

private data class DeleteResult(
    val acceptedOperationIds: List<String> = emptyList(),
    val failedOperationIds: List<String> = emptyList(),
    val recordTypes: List<String> = emptyList(),
)

private class SyncFailedException(message: String) : IllegalStateException(message)
