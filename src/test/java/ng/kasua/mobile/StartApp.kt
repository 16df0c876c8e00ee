package ng.kasua.mobile

import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command: a fresh install configured for -Dserver.url (else an in-process stand-in) and workspace
 * demo-store; prints the texts of the screen it opens on and draws it to target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppDriver() {
    @Test fun start() {
        launch(serverUrl = System.getProperty("server.url") ?: server.baseUrl)
        waitForText("Password")
        println("Screen texts:\n" + texts().joinToString("\n"))
        screenshot(File("target/screenshots/start.png"))
    }
}
