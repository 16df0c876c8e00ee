package ng.kasua.mobile

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cache.query.SettingsStore
import app.cache.query.kasuaSettings
import app.state.DashboardViewModel
import app.state.UiState
import kotlinx.coroutines.runBlocking
import ng.kasua.mobile.core.local.KasuaDatabase
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.id
import server.str
import java.io.File

/**
 * Drives MainActivity under Robolectric against the server stand-in (started per test on a free loopback port), by the
 * texts on screen. A test calls [launch] (a fresh install, optionally onboarded and pointed at a server), then
 * [waitForText], [click], [type], [signIn]; [texts] and [screenshot] show what the screen holds (a screenshot needs
 * `@GraphicsMode(NATIVE)` on the test).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppDriver {
    @get:Rule val rule = createEmptyComposeRule()
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = StandInServer().apply { start(0) }
    lateinit var scenario: ActivityScenario<MainActivity>

    @After fun closeApp() {
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    /** Clears what outlives a test (the DataStore, the database), sets up the install, then opens MainActivity. */
    fun launch(onboarded: Boolean = true, serverUrl: String? = server.baseUrl, slug: String = "demo-store") {
        if (::scenario.isInitialized) scenario.close()
        // FileProvider keeps each authority's roots in a static cache, under the data directory of the test that first used it.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        runBlocking {
            app.kasuaSettings.edit { it.clear() }
            KasuaDatabase.get(app).clearAllTables()
            val settings = SettingsStore(app)
            if (onboarded) settings.finishOnboarding()
            if (serverUrl != null) settings.registerDevice(serverUrl, slug, "device-1")
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Launches, signs in as the demo manager and closes the panel that opens, once [ready] shows. */
    fun signedIn(ready: String = "Close") {
        launch()
        signIn("manager@demo.test", "manager123")
        waitForText(ready)
        click("Close")
    }

    /** Opens [module] from the More panel, its list scrolled to the row first (the last rows sit below the window). */
    fun open(module: String) {
        click("More")
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Customers"))).performScrollToNode(hasText(module))
        click(module)
    }

    /** Runs "Sync Changes to App" from the Sync module and waits until that download has finished and [done] holds. */
    fun download(done: (UiState) -> Boolean = { true }) {
        open("Sync")
        waitFor { runCatching { rule.onNode(hasText("Sync Changes to App") and isEnabled()).assertExists() }.isSuccess } // not while a sync runs
        click("Sync Changes to App")
        lateinit var viewModel: DashboardViewModel
        scenario.onActivity { viewModel = ViewModelProvider(it)[DashboardViewModel::class.java] }
        waitFor { viewModel.uiState.value.let { !it.showSyncPanel && done(it) } }
    }

    val shop get() = server.store.workspaces.getValue("demo-store")

    /** The server's stock of the product [name] at the workspace's [branch]th branch. */
    fun stock(name: String, branch: Int = 0) = synchronized(server.store) {
        shop.stockOf(shop.rows("products", null).first { it.str("name") == name }.id("id"), shop.branches[branch].id("id"))
    }

    /** Closes the app and starts it again on the same install. */
    fun relaunch() {
        scenario.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Every text on screen (labels, field values, buttons), across windows (sheets and dialogs too). */
    fun texts(): List<String> {
        rule.waitForIdle()
        val out = mutableListOf<String>()
        fun collect(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotEmpty()) out += it.text }
            n.children.forEach(::collect)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::collect)
        return out
    }

    /** Waits until a text on screen contains [text]; fails with the screen's texts after [seconds]. */
    fun waitForText(text: String, seconds: Int = 20) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            val now = texts()
            if (now.any { text in it }) return
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" never showed; the screen shows $now")
            Thread.sleep(20)
        }
    }

    /** Waits for [what], letting the app's main thread run (the server's answers reach the app there). */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Not reached; the screen shows ${texts()}")
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    /** The intent the app last offered through a chooser (waits for one). */
    fun startedIntent(): Intent {
        var started: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    /** Taps the first clickable element whose text is [text], scrolled into view. */
    fun click(text: String) {
        val node = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst()
        runCatching { node.performScrollTo() } // elements outside a scrolling container are in view already
        node.performClick()
        rule.waitForIdle()
    }

    /** Replaces the value of the field labelled [label]. */
    fun type(label: String, value: String) {
        waitForText(label) // the start-up route comes from the settings a moment after launch
        rule.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().performTextReplacement(value)
        rule.waitForIdle()
    }

    /** Signs in through the Login screen. */
    fun signIn(email: String, password: String) {
        waitForText("Password")
        type("Email", email)
        type("Password", password)
        click("Sign in")
    }

    /** Draws the activity's window into [file] as a PNG. */
    fun screenshot(file: File) {
        rule.waitForIdle()
        scenario.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
    }
}
