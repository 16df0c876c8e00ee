/*
 * Provides awaitState, the polling helper the view-model tests share, and checks which screen
 * DashboardViewModel routes to from the stored settings. Each test starts the server, clears the
 * DataStore, writes only the settings its case needs, then builds the view model. The start-up
 * load picks onboarding, config or login, and signing in leads to the shell with its lists.
 */
package app.state

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.cache.query.SettingsStore
import app.cache.query.kasuaSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Runs the main looper until the state meets [done]. */
fun DashboardViewModel.awaitState(done: (UiState) -> Boolean): UiState {
    // Polls up to 1000 times with 10 ms sleeps, so it gives up after a little over ten seconds.
    repeat(1000) {
        // Idling the Robolectric main looper runs the work posted to it, so state updates land
        // between checks.
        shadowOf(Looper.getMainLooper()).idle()
        if (done(uiState.value)) return uiState.value
        Thread.sleep(10)
    }
    // The message carries the last state, to show where it stopped.
    throw AssertionError("state never reached: ${uiState.value}")
}

/** The view model's start-up routing and its live lists, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartupRouteTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsStore(app)
    /**
     * Started in setUp rather than at construction.
     */
    private val server = StandInServer()
    private val store = ViewModelStore()

    @Before fun setUp() = runBlocking<Unit> {
        server.start(0)
        app.kasuaSettings.edit { it.clear() } // the DataStore outlives a test
    }

    @After fun tearDown() {
        store.clear()
        server.stop()
    }

    /**
     * The provider keys on the store and the class, so repeated calls within one test return the
     * same instance.
     */
    private fun viewModel() = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[DashboardViewModel::class.java]

    @Test fun aFreshInstallOpensOnboarding() {
        // StartupStateLoader has run once the base URL holds its placeholder.
        val state = viewModel().awaitState { it.baseUrl.isNotBlank() }
        // With nothing stored, onboarding is not finished, so the route is Onboarding.
        assertEquals(Route.Onboarding, state.route)
    }

    @Test fun anOnboardedInstallWithoutServerUrlOpensConfig() {
        runBlocking { settings.finishOnboarding() }
        // Onboarding is finished but no server is registered, so the route becomes Config.
        assertEquals(Route.Config, viewModel().awaitState { it.route != Route.Onboarding }.route)
    }

    @Test fun aServerUrlWithoutTokenOpensLogin() {
        runBlocking {
            settings.finishOnboarding()
            settings.registerDevice(server.baseUrl, "demo-store", "device-1")
        }
        val state = viewModel().awaitState { it.route != Route.Onboarding }
        assertEquals(Route.Login, state.route)
        // The registered URL is carried into the state.
        assertEquals(server.baseUrl, state.baseUrl)
    }

    @Test fun signingInOpensTheShellAndTheListsReachTheState() {
        runBlocking {
            settings.finishOnboarding()
            settings.registerDevice(server.baseUrl, "demo-store", "device-1")
        }
        val vm = viewModel()
        vm.awaitState { it.route == Route.Login }
        vm.updateEmail("manager@demo.test")
        vm.updatePassword("manager123")
        vm.signIn()
        // The shell alone is not enough: products, categories and customers must all have arrived
        // from the server.
        val state = vm.awaitState { it.route == Route.Shell && it.products.isNotEmpty() && it.categories.isNotEmpty() && it.customers.isNotEmpty() }
        assertTrue(state.products.any { it.name == "Plantain Chips" })
        // The slug the device was registered with comes back as the shell's workspace tenant slug.
        assertEquals("demo-store", state.shell?.workspace?.tenantSlug)
    }
}
