/*
 * End-to-end sign-in flows run through AppDriver. launch's arguments decide whether onboarding,
 * host config or login shows first, and each step waits for a text the screen shows. Stopping the
 * server and relaunching checks what survives a restart and what is offered offline.
 */
package ng.kasua.mobile

import org.junit.Assert.assertFalse
import org.junit.Test

/** Through the app's screens: onboarding, host config, sign-in, workspace choice, sign out. */
class SignInTest : AppDriver() {
    @Test fun onboardingLeadsToConfig() {
        // Not onboarded and no server URL, so the app opens on onboarding; Skip goes straight to
        // the host form.
        launch(onboarded = false, serverUrl = null)
        waitForText("Run your business")
        click("Skip")
        waitForText("Norvale host URL *")
    }

    @Test fun configWithTheServersUrlLeadsToLogin() {
        launch(serverUrl = null)
        type("Norvale host URL *", server.baseUrl)
        type("Workspace slug, if shared host", "demo-store")
        click("Connect")
        // The confirmation names the workspace the server reports for the slug.
        waitForText("Connected to Demo Store.")
        waitForText("Password")
    }

    @Test fun aWrongPasswordShowsTheServersError() {
        launch()
        signIn("manager@demo.test", "wrong")
        waitForText("Invalid email or password.")
    }

    @Test fun theRightPasswordOpensTheWorkspaceARestartRestoresItSignOutReturnsToLoginAndStaysThere() {
        launch()
        signIn("manager@demo.test", "manager123")
        waitForText("Demo Store Ltd")
        relaunch()
        waitForText("Demo Store Ltd")
        click("Sign out")
        waitForText("Signed out.")
        waitForText("Password")
        relaunch()
        waitForText("Password")
        // Checks for about two seconds (100 × 20 ms) that the workspace never reappears, so a
        // restart does not restore a session that was signed out.
        repeat(100) { assertFalse(texts().any { "Demo Store Ltd" in it }); Thread.sleep(20) }
    }

    @Test fun anAccountWithTwoWorkspacesPicksTheSecond() {
        // An empty slug leaves the workspace unchosen, so an account with two workspaces is shown
        // the chooser.
        launch(slug = "")
        signIn("owner@demo.test", "owner123")
        waitForText("Choose the workspace you want to open.")
        click("Second Shop")
        waitForText("Second Shop Enterprises")
        // Without the paid offline-sync add-on the cached workspace is not offered offline.
        server.stop()
        relaunch()
        waitForText("Password")
        assertFalse(texts().contains("Recent workspaces"))
    }

    @Test fun withTheOfflineAddOnACachedWorkspaceReopensOffline() {
        // The add-on is paid before sign-in so the session opened afterwards carries the
        // entitlement.
        server.setOfflineSyncPaid("demo-store", true)
        launch()
        signIn("manager@demo.test", "manager123")
        waitForText("Demo Store Ltd")
        server.stop()
        relaunch()
        waitForText("Recent workspaces")
        click("Demo Store Ltd")
        waitForText("Offline mode is active.")
    }
}
