/*
 * Sync tests change the server's data or availability around the running app, then check what the
 * app shows or stores. The repository getter reaches into the activity's DashboardViewModel, so
 * tests can queue sales and read settings directly. Restarting the stopped server on its old port
 * lets failed pushes be retried.
 */
package ng.kasua.mobile

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.state.DashboardViewModel
import app.sync.PosSaleLine
import app.sync.SyncRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import server.id

/** From MainActivity: Download, the offline queue and Upload, the offline toggle and its entitlement, the kept language. */
@Config(qualifiers = "w411dp-h891dp")
class SyncTest : AppDriver() {
    /**
     * Looked up on each access, so after a relaunch it comes from the new activity. onActivity
     * returns only after the block has run, so r is set before it is returned.
     */
    private val repository: SyncRepository get() { lateinit var r: SyncRepository; scenario.onActivity { r = ViewModelProvider(it)[DashboardViewModel::class.java].repository }; return r }

    /**
     * The count is the text after the "Queued" label. If the label is absent, indexOf gives -1 and
     * this returns the first text on screen.
     */
    private fun queued() = texts().let { it[it.indexOf("Queued") + 1] }

    @Test fun twoProductsAddedOnTheServerAppearAfterDownload() {
        signedIn("Workspace synchronized and ready.")
        click("Products")
        // Locked on the store, since the server handling the app's requests may use it at the same
        // time.
        synchronized(server.store) {
            for (name in listOf("Apple Juice 1L", "Bottled Zobo")) server.store.saveProduct(shop, shop.branches[0].id("id"), buildJsonObject { put("name", name); put("selling_price", 250) }, null)
        }
        // The new products must be absent before Download, so seeing them afterwards shows
        // Download brought them.
        assertFalse(texts().any { "Apple Juice" in it })
        download()
        click("Products")
        waitForText("Apple Juice 1L") // the list is by name: both come before the seeded products
        waitForText("Bottled Zobo")
    }

    /** Queueing a sale needs the offline-sync add-on (the entitlement check), so this workspace has it paid. */
    @Test fun threeSalesMadeWhileTheServerIsDownAreQueuedKeptWhenTheirPushFailsAndSentByUpload() {
        server.setOfflineSyncPaid("demo-store", true)
        signedIn("Workspace synchronized and ready.")
        val port = server.port
        server.stop()
        val repository = repository
        // The active workspace key from the stored settings selects whose products and queue are
        // used.
        val key = runBlocking { repository.settings.first().activeWorkspaceKey }
        runBlocking {
            val cola = repository.products(key).first().first { it.name == "Cola 50cl" }
            // Three identical one-Cola cash sales paid at exactly its price, made while the server
            // is down.
            repeat(3) { repository.createSale(arrayListOf(PosSaleLine(cola.localKey, cola.serverId, null, cola.name, cola.unit, cola.price, 1.0)), null, "fixed", 0.0, false, "cash", cola.price, false) }
        }
        open("Sync")
        waitFor { queued() == "3" }
        click("Sync to Web")
        // Waits until every pending entry records an error, so the failed push has finished; the
        // entries must still be queued.
        waitFor { runBlocking { repository.database.findPendingSyncQueue(key) }.all { it.lastError != null } }
        assertEquals("3", queued())
        // Same port, so the base URL the app was configured with reaches the server again.
        server.start(port)
        click("Sync to Web")
        waitFor { queued() == "0" }
        // Three sales in total on the server, so each queued sale arrived once.
        assertEquals(3, synchronized(server.store) { shop.rows("sales", null).size })
    }

    @Test fun offlineModeIsRefusedWithoutTheAddOnAndTurnsOnOnceItIsPaid() {
        signedIn("Workspace synchronized and ready.")
        open("Sync")
        // onNode requires exactly one toggleable node on the Sync screen, the offline switch.
        rule.onNode(isToggleable()).performClick()
        waitForText("Offline sync is not enabled for this workspace plan.")
        rule.onNode(isToggleable()).assertIsOff()
        server.setOfflineSyncPaid("demo-store", true)
        // A relaunch is needed because paying on the server alone does not change the running
        // session's entitlement.
        relaunch() // the session's shell, which carries the entitlement, is refreshed on start
        waitForText("Workspace synchronized and ready.")
        click("Close")
        open("Sync")
        rule.onNode(isToggleable()).performClick()
        waitForText("Offline mode is active. New work will queue locally.")
        rule.onNode(isToggleable()).assertIsOn()
    }

    @Test fun theChosenLanguageIsKeptAfterARestart() {
        signedIn("Workspace synchronized and ready.")
        open("Settings")
        click("Hausa")
        // The confirmation already appears in Hausa, so the switch applies at once.
        waitForText("An sabunta yare.")
        waitFor { runBlocking { repository.settings.first().languageCode } == "ha" } // saved in the background
        relaunch()
        waitForText("Workspace synchronized and ready.")
        click("Close")
        open("Settings")
        // After the restart, Hausa is the selected option, restored from the kept setting.
        rule.onNode(hasText("Hausa") and isSelected()).assertExists()
    }
}
