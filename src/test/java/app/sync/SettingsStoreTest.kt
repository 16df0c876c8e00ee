/*
 * Checks that SettingsStore writes read back through loadSettings, and that TokenStore finds a
 * token written straight into its preferences.
 */
package app.sync

import androidx.test.core.app.ApplicationProvider
import app.auth.TokenStore
import app.cache.query.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun writesLandInMobileSettings() = runBlocking {
        val store = SettingsStore(ApplicationProvider.getApplicationContext())
        // Surrounding spaces on the URL and the slug are trimmed on save, as the asserts show.
        store.registerDevice(" http://127.0.0.1:8080 ", " shop ", "dev-1")
        store.setActiveWorkspace("shop:1")
        store.setOfflineMode(true)
        // A tag with a region keeps only its language part: ha-NG reads back as ha.
        store.setLanguage("ha-NG")
        store.finishOnboarding()
        val settings = store.loadSettings()
        assertEquals("http://127.0.0.1:8080", settings.baseUrl)
        assertEquals("shop", settings.workspaceSlug)
        assertEquals("dev-1", settings.deviceUuid)
        assertEquals("shop:1", settings.activeWorkspaceKey)
        assertEquals("ha", settings.languageCode)
        // Both flags read back true after setOfflineMode and finishOnboarding.
        assertTrue(settings.offlineModeEnabled && settings.onboardingCompleted)
    }

    @Test
    fun tokensAreKeptPerWorkspace() {
        val tokens = TokenStore(ApplicationProvider.getApplicationContext())
        // Writing under token: plus the workspace key is what getToken finds for that key.
        tokens.prefs.edit().putString("token:a:1", "t1").apply()
        assertEquals("t1", tokens.getToken("a:1"))
        // tokenFor returns null for a workspace with no stored token.
        assertNull(tokens.tokenFor("b:1"))
    }
}
