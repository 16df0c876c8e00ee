/*
 * Checks the pure helpers on SyncRepository's companion, which need no Robolectric runner. They
 * cover how a queued entity and action map to an endpoint, how a since cursor is appended to a
 * path, how the workspace key is formed from slug, tenant id and a second number, and when the
 * shell allows offline sync.
 */
package app.sync

import app.sync.SyncRepository.Companion.appendSince
import app.sync.SyncRepository.Companion.resolveEntityPath
import app.sync.SyncRepository.Companion.workspaceKey
import api.JsonConfig
import api.dto.MobileShellEnvelope
import org.junit.Assert.assertEquals
import org.junit.Test

class SyncRulesTest {
    @Test
    fun resolveEntityPathMapsKnownPairsAndFallsBackToSyncPush() {
        assertEquals("api/v1/pos/sale", resolveEntityPath("pos_sale", "create"))
        assertEquals("api/v1/pos/hold", resolveEntityPath("pos_hold", "create"))
        assertEquals("api/v1/catalog/product", resolveEntityPath("catalog", "create"))
        // Only the listed entity and action pairs have their own endpoint. Any other pair, such as
        // catalog delete or customers update, goes to sync/push.
        assertEquals("api/v1/sync/push", resolveEntityPath("catalog", "delete"))
        assertEquals("api/v1/pos/customer", resolveEntityPath("customers", "create"))
        assertEquals("api/v1/payments/receive", resolveEntityPath("payments", "create"))
        // For payments the action picks the endpoint: create goes to receive, pay goes to pay.
        assertEquals("api/v1/payments/pay", resolveEntityPath("payments", "pay"))
        assertEquals("api/v1/catalog/unit", resolveEntityPath("catalog_unit", "create"))
        assertEquals("api/v1/sync/push", resolveEntityPath("customers", "update"))
        assertEquals("api/v1/sync/push", resolveEntityPath("inventory", "adjust"))
    }

    @Test
    fun appendSinceEncodesTheCursorAndKeepsAnExistingQuery() {
        assertEquals("api/v1/pos/context", appendSince("api/v1/pos/context", null))
        // A blank cursor is treated like null and adds nothing.
        assertEquals("api/v1/pos/context", appendSince("api/v1/pos/context", " "))
        // The cursor is URL-encoded, so ':' becomes %3A and '+' becomes %2B.
        assertEquals("api/v1/pos/context?since=2024-05-01T10%3A00%3A00%2B01%3A00", appendSince("api/v1/pos/context", "2024-05-01T10:00:00+01:00"))
        // A path that already has a query gets &since instead of ?since.
        assertEquals("api/v1/sales/history?per_page=100&since=2024-05-01", appendSince("api/v1/sales/history?per_page=100", "2024-05-01"))
    }

    @Test
    fun workspaceKeyUsesTheSlugOrTheTenantId() {
        assertEquals("acme:7", workspaceKey("acme", 42, 7))
        // An empty or null slug falls back to tenant- plus the tenant id; the last number follows
        // a colon either way.
        assertEquals("tenant-42:7", workspaceKey("", 42, 7))
        assertEquals("tenant-0:3", workspaceKey(null, 0, 3))
    }

    @Test
    fun offlineSyncNeedsAnEntitlementFlagInTheShell() {
        // Only what decoding needs is given; default_module_key maps to defaultModuleKey.
        fun shell(capabilities: String) = JsonConfig.json.decodeFromString(MobileShellEnvelope.serializer(), """{"success":true,"default_module_key":"pos","capabilities":$capabilities}""")
        assertEquals("pos", shell("{}").defaultModuleKey)
        // An empty capabilities object leaves offline sync off.
        assertEquals(false, SyncRepository.isOfflineSyncEnabled(shell("{}")))
        // Under client_entitlements, offline_sync set to Yes turns offline sync on.
        assertEquals(true, SyncRepository.isOfflineSyncEnabled(shell("""{"client_entitlements":{"offline_sync":"Yes"}}""")))
        // Under module_flags, offline_sync alone is not enough.
        assertEquals(false, SyncRepository.isOfflineSyncEnabled(shell("""{"module_flags":{"offline_sync":"1"}}""")))
        // With module_flags, sync must also be enabled alongside offline_sync.
        assertEquals(true, SyncRepository.isOfflineSyncEnabled(shell("""{"module_flags":{"offline_sync":"1","sync":"enabled"}}""")))
    }
}
