package sync

import android.app.Application
import androidx.core.content.edit
import auth.TokenStore
import app.cache.query.FinanceRecordEntity
import app.cache.query.SessionEntity
import client.ApiService
import api.dto.LoginEnvelope
import api.dto.MobileShellEnvelope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ng.kasua.mobile.core.local.KasuaDatabase
import network.ApiClient
import remote.JsonConfig
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.TimeZone

class SyncRepository(context: Application) {
    val database = KasuaDatabase.get(context.applicationContext).workspaceDataDao()
    val client = ApiService(context.applicationContext)
    val tokenStore = TokenStore(context.applicationContext)
    val apiClient = ApiClient(20)
    val settingsFlow = client.offline
    val offlineSyncDisabledMessage = "Offline sync is not enabled for this workspace plan. Purchase the offline sync add-on or upgrade to a plan that includes it."

    companion object {
        /**
         * Any unmapped entity/action pair goes to the generic sync push endpoint.
         */
        fun resolveEntityPath(entityType: String, action: String) = when ("$entityType.$action") {
            "pos_sale.create" -> "api/v1/pos/sale"
            "pos_hold.create" -> "api/v1/pos/hold"
            "catalog.create", "catalog.update", "catalog.delete" -> "api/v1/catalog/product"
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

        fun isoTimestampNow(): String {
            // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US
            // keeps the digits ASCII.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return formatter.format(java.util.Date())
        }

        fun workspaceKey(tenantSlug: String?, tenantId: Long, branchId: Long): String {
            // A blank slug gives "tenant-42:7" for tenant 42, branch 7.
            val tenant = if (tenantSlug.isNullOrBlank()) "tenant-" + tenantId else tenantSlug
            return tenant + ":" + branchId
        }

        fun appendSince(path: String, since: String?): String {
            if (since.isNullOrBlank()) return path
            // Uses '&' when the path already carries a query string.
            val separator = if (path.contains("?")) "&" else "?"
            // Encoding keeps characters such as ':' and '+' from breaking the query, turning them
            // into %3A and %2B.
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

        fun readObject(payload: JsonObject, key: String): JsonObject? = runCatching {
            payload[key]?.jsonObject
        }.getOrNull()

        fun readArray(payload: JsonObject, vararg keys: String): List<JsonElement> {
            for (key in keys) {
                val value = runCatching { payload[key]?.jsonArray }.getOrNull()
                if (value != null) return value
            }
            return emptyList()
        }

        fun readFirstString(payload: JsonObject, vararg keys: String): String {
            for (key in keys) {
                // A literal "null" string and blank text count as absent, so the next key is
                // tried.
                val value = runCatching { payload[key]?.jsonPrimitive?.contentOrNull }.getOrNull()?.trim()
                if (!value.isNullOrBlank() && value != "null") return value
            }
            return ""
        }

        fun readDouble(payload: JsonObject, vararg keys: String): Double {
            for (key in keys) {
                val primitive = runCatching { payload[key]?.jsonPrimitive }.getOrNull() ?: continue
                // The first key whose value parses wins. A present but unparseable key falls
                // through to the next key. Commas are stripped, so "1,250.50" reads as 1250.5.
                // With no usable key the result is 0.0.
                return primitive.doubleOrNull ?: primitive.contentOrNull?.replace(",", "")?.trim()?.toDoubleOrNull() ?: continue
            }
            return 0.0
        }

        // Uses "total_amount" when positive, otherwise the summed item quantities.
        fun totalOrItemQuantity(payload: JsonObject): Double {
            val total = readDouble(payload, "total_amount")
            if (total > 0.0) return total
            // A total of zero or below falls back to the item quantities. For example, quantities
            // 2 and 3 give 5.0. Missing "items" gives 0.0.
            return (payload["items"]?.jsonArray ?: emptyList()).sumOf { readDouble(it.jsonObject, "quantity") }
        }

        fun isFlagEnabled(value: JsonObject?, key: String): Boolean {
            val normalized = runCatching { value?.get(key)?.jsonPrimitive?.contentOrNull }.getOrNull()?.trim()?.lowercase(java.util.Locale.US) ?: return false
            // Values are trimmed and lowercased first, so " TRUE " and "Yes" both count. A missing
            // key or a non-primitive value gives false.
            return normalized in setOf(*arrayOf("1", "true", "yes", "enabled", "included", "advanced"))
        }

        fun optionalObject(element: JsonElement?): JsonObject? = runCatching {
            element?.jsonObject
        }.getOrNull()

        fun objectOrNull(element: JsonElement): JsonObject? = runCatching {
            element.jsonObject
        }.getOrNull()

        fun parseJsonObject(entity: FinanceRecordEntity): JsonObject = runCatching {
            // A payload that is malformed or not an object becomes an empty object.
            JsonConfig.json.parseToJsonElement(entity.payloadJson).jsonObject
        }.getOrElse { JsonObject(emptyMap()) }

        // Offline sync counts as enabled when any of the capability flags grants it.
        fun isOfflineSyncEnabled(shell: MobileShellEnvelope): Boolean {
            val offline = optionalObject(shell.capabilities["offline"])
            if (isFlagEnabled(offline, "enabled")) return true

            val entitlements = optionalObject(shell.capabilities["client_entitlements"])
            if (isFlagEnabled(entitlements, "offline_sync")) return true

            val modules = optionalObject(shell.capabilities["module_flags"])
            // Module flags grant offline sync only when both "offline_sync" and "sync" are
            // enabled.
            return isFlagEnabled(modules, "offline_sync") && isFlagEnabled(modules, "sync")
        }

        fun isOfflineSyncAllowed(session: SessionEntity): Boolean {
            if (session.shellJson.isBlank()) return false
            // A shell that fails to decode counts as offline sync disabled.
            return runCatching {
                val shell = JsonConfig.json.decodeFromString<MobileShellEnvelope>(session.shellJson)
                isOfflineSyncEnabled(shell)
            }.getOrDefault(false)
        }

        fun JsonObject.copyWith(transform: JsonObjectBuilder.() -> Unit): JsonObject = buildJsonObject {
            // The copy happens before transform runs, so keys put by transform replace existing
            // ones.
            this@copyWith.forEach { (key, value) -> put(key, value) }
            transform()
        }
    }

    suspend fun exchangeAndStoreToken(
        identity: String,
        password: String,
        requestedBranchId: Long?,
    ): LoginEnvelope {
        val settings = settingsFlow.first()
        val api = apiClient.forBaseUrl(settings.baseUrl)
        val deviceId = resolveRemoteId()
        // A blank configured slug is sent as null.
        val workspaceSlug = if (settings.workspaceSlug.isBlank()) null else settings.workspaceSlug

        val response = api.login(identity, password, deviceId, null, workspaceSlug, requestedBranchId, "android")

        // A failed login or a missing token returns early, and nothing is stored.
        if (!response.success || response.token == null) return response

        // Prefer the slug and id from the response membership; fall back to the configured slug.
        val authoritativeMembership = response.membership ?: response.memberships.firstOrNull()
        val slug = authoritativeMembership?.tenantSlug ?: settings.workspaceSlug
        // This 0 only shows up in the key when the slug is also blank, giving "tenant-0:<branch>".
        val tenantId = authoritativeMembership?.tenantId ?: 0L
        val key = workspaceKey(slug, tenantId, response.branch.id)

        // The token goes under its workspace key before the workspace is made active.
        tokenStore.prefs.edit { putString("token:$key", response.token) }
        client.setActiveWorkspace(key)
        return response
    }
}
