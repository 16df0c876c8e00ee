/*
 * Checks that the app's shared Json decodes a sign-in response and a shell response into the
 * fields the app reads. Each test builds a raw snake_case body, decodes it with the generated
 * serializer and asserts field by field. The assertions cover nested objects and lists as well as
 * the defaults used for keys a body leaves out.
 */
package api.dto

import api.JsonConfig.json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EnvelopeDecodingTest {
    @Test
    fun signInEnvelopeDecodesIntoTheFieldsTheAppReads() {
        // The second membership omits branch_name and most ids, so decoding relies on defaults for
        // absent keys; allowed_branch_ids holds strings here but numbers in the shell body below.
        val body = """{"success":true,"message":"Signed in","token":"tok-123","token_type":"Bearer",
            "requires_selection":true,"user":{"id":9,"name":"Ada Obi","email":"ada@example.com","role":"cashier",
            "permissions":["pos.sell"],"offline_login_allowed":true},"branch":{"id":5,"name":"Ikeja","code":"IKJ"},
            "scope":{"allowed_branch_ids":["5","6"]},"memberships":[
            {"membership_id":71,"tenant_id":3,"company_id":4,"branch_id":5,"workspace_name":"Ada Stores",
             "tenant_name":"Ada Stores Ltd","tenant_slug":"ada-stores","branch_name":"Ikeja","role_name":"Cashier","is_current":true},
            {"membership_id":72,"tenant_id":8,"tenant_slug":"obi-pharmacy","workspace_name":"Obi Pharmacy"}],
            "offline":{"device_uuid":"dev-1","offline_sync_enabled":true,"offline_login_allowed":true}}"""
        // decodeFromString throws on a missing required key or a wrongly typed value, which fails
        // the test before any assertion.
        val login = json.decodeFromString(LoginEnvelope.serializer(), body)

        assertTrue(login.success)
        assertEquals("tok-123", login.token)
        assertEquals("Bearer", login.tokenType)
        assertTrue(login.requiresSelection)
        // Compared with 5L, so the DTO field must decode as a Long for this to pass.
        assertEquals(5L, login.branch.id)
        // The sign-in scope keeps branch ids as strings, unlike the shell workspace's Long ids.
        assertEquals(listOf("5", "6"), login.scope.allowedBranchIds)
        assertEquals("ada@example.com", login.user.email)
        assertTrue(login.user.offlineLoginAllowed)
        assertEquals(listOf("ada-stores", "obi-pharmacy"), login.memberships.map { it.tenantSlug })
        assertEquals(3L, login.memberships[0].tenantId)
        assertTrue(login.memberships[0].isCurrent)
        // Membership 72 has no branch_name in the body, so this checks the DTO's default.
        assertEquals("Main Branch", login.memberships[1].branchName)
        assertEquals("dev-1", login.offline.deviceUuid)
        assertTrue(login.offline.offlineSyncEnabled)
    }

    @Test
    fun shellEnvelopeDecodesWorkspaceUserAndSections() {
        // theme sends only primary_color, the receipts item has no route, and memberships is
        // absent entirely.
        val body = """{"success":true,"client":"mobile","instance":{"app_name":"Kasua"},
            "user":{"id":9,"name":"Ada Obi","email":"ada@example.com","role_name":"Cashier","membership_id":71},
            "workspace":{"tenant_id":3,"tenant_slug":"ada-stores","tenant_name":"Ada Stores Ltd","company_id":4,
             "company_name":"Ada Stores","branch_id":5,"branch_name":"Ikeja","allowed_branch_ids":[5,6]},
            "branding":{"company_name":"Ada Stores","logo_url":null},"theme":{"primary_color":"#123456"},
            "capabilities":{"offline":{"enabled":false}},
            "navigation":[{"key":"sales","label":"Sales","items":[{"key":"pos","label":"Point of Sale","route":"pos"},
             {"key":"receipts","label":"Receipts"}]},{"key":"inventory","label":"Inventory","items":[]}],
            "default_module_key":"sales","endpoints":{"sync":"api/v1/sync/push"}}"""
        val shell = json.decodeFromString(MobileShellEnvelope.serializer(), body)

        assertTrue(shell.success)
        assertEquals("ada-stores", shell.workspace.tenantSlug)
        assertEquals("Ada Stores", shell.workspace.companyName)
        assertEquals(listOf(5L, 6L), shell.workspace.allowedBranchIds)
        assertEquals("Ada Obi", shell.user.name)
        assertEquals("Cashier", shell.user.roleName)
        assertEquals(71L, shell.user.membershipId)
        assertEquals("Ada Stores", shell.branding.companyName)
        assertEquals("#123456", shell.theme.primaryColor)
        assertEquals(listOf("sales", "inventory"), shell.navigation.map { it.key })
        // The receipts item still decodes although it has no route key.
        assertEquals(listOf("pos", "receipts"), shell.navigation[0].items.map { it.key })
        assertEquals("pos", shell.navigation[0].items[0].route)
        assertEquals("sales", shell.defaultModuleKey)
        // endpoints decodes as a map looked up by key.
        assertEquals("api/v1/sync/push", shell.endpoints["sync"])
        // memberships is absent from the body, so it must default to an empty list.
        assertTrue(shell.memberships.isEmpty())
    }
}
