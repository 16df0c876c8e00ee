/*
 * Tests SyncRepository over HTTP: sign-in and token storage, the context pull into Room, and the
 * offline queue. setUp starts the server on a free port, clears the DataStore and registers the
 * device against the server's base URL, then builds the repository. signIn exchanges credentials
 * and returns the active workspace key, under which the token and the local rows are stored. The
 * saved port lets one test stop the server and start it again on the same address.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenStore
import app.cache.query.SettingsStore
import app.cache.query.kasuaSettings
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The data layer against the server stand-in on a loopback port, with Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
class ServerSyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer()
    /**
     * Kept so a restart can reuse the address the device was registered with.
     */
    private var port = 0
    private lateinit var repository: SyncRepository

    @Before fun setUp() = runBlocking {
        port = server.start(0)
        app.kasuaSettings.edit { it.clear() } // the DataStore outlives a test
        SettingsStore(app).registerDevice(server.baseUrl, "demo-store", "device-1")
        repository = SyncRepository(app)
    }

    @After fun tearDown() = server.stop()

    private suspend fun signIn(): String {
        val envelope = repository.exchangeAndStoreToken("manager@demo.test", "manager123", null)
        assertTrue(envelope.success)
        // A successful exchange sets the active workspace key; the wrong-password test shows it
        // stays empty otherwise.
        return SettingsStore(app).loadSettings().activeWorkspaceKey
    }

    @Test fun signInStoresTheTokenUnderTheWorkspaceKey() = runBlocking {
        val key = signIn()
        assertTrue(key.isNotBlank())
        // The token is stored under that workspace key.
        assertNotNull(TokenStore(app).getToken(key))
        // refreshSession works with the stored token and returns the workspace the device
        // registered for.
        assertEquals("demo-store", repository.refreshSession().workspace.tenantSlug)
    }

    @Test fun aWrongPasswordStoresNothing() = runBlocking {
        val envelope = repository.exchangeAndStoreToken("manager@demo.test", "wrong", null)
        assertFalse(envelope.success)
        // A failed exchange leaves the active workspace key empty.
        assertEquals("", SettingsStore(app).loadSettings().activeWorkspaceKey)
    }

    @Test fun aPullFillsTheLocalDatabase() = runBlocking {
        val key = signIn()
        repository.fetchPosContext(true) {}
        val products = repository.products(key).first()
        // Pulled rows are stored under the workspace key with their server ids set.
        assertTrue(products.any { it.name == "Plantain Chips" && it.serverId != null })
        assertTrue(repository.customers(key).first().isNotEmpty())
    }

    @Test fun aSaleMadeWhileTheServerIsUnreachableIsQueuedThenPushed() = runBlocking {
        // Enables offline sync for this workspace on the server before sign-in and refreshSession
        // read the session.
        server.setOfflineSyncPaid("demo-store", true)
        val key = signIn()
        repository.refreshSession()
        repository.fetchPosContext(true) {}
        val product = repository.products(key).first().first { it.name == "Plantain Chips" }
        // The sale line needs product_unit_id from the stored payload JSON; the !! and toLong fail
        // the test if it is missing or not a number.
        val unitId = kotlinx.serialization.json.Json.parseToJsonElement(product.payloadJson).jsonObject["product_unit_id"]!!.jsonPrimitive.content.toLong()
        val line = PosSaleLine(product.localKey, product.serverId, unitId, product.name, product.unit, product.price, 1.0)

        // With the server stopped, createSale cannot reach it and queues the sale, marked
        // pendingSync.
        server.stop()
        val queued = repository.createSale(arrayListOf(line), null, "fixed", 0.0, false, "cash", product.price, false)
        assertTrue(queued.pendingSync)
        assertEquals(1, repository.observePendingCount(key).first())

        // Restarted on the same port so the stored base URL reaches it again.
        server.start(port)
        val result = repository.pushQueue(SyncMode.Upload) {}
        // One queued item uploaded empties the pending count.
        assertEquals(1, result.uploaded)
        assertEquals(0, repository.observePendingCount(key).first())
        val history = server.store.workspaces.getValue("demo-store").rows("sales", null)
        assertEquals(1, history.size)
        // The server's sale carries the local reference given at queue time, which ties the pushed
        // row to the queued one.
        assertEquals(queued.localReference, history.first()["local_reference"]!!.jsonPrimitive.content)
    }
}
