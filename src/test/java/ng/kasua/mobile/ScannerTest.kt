package ng.kasua.mobile

import android.Manifest
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import camera.CameraStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From MainActivity: the POS scanner binds the camera, reads a frame's barcode into the cart, and releases the camera. */
@Config(qualifiers = "w411dp-h891dp")
class ScannerTest : AppDriver() {
    private fun toggleScanner() {
        rule.onAllNodesWithContentDescription("Scan").onFirst().performClick()
        rule.waitForIdle()
    }

    private fun openScanner() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        signedIn()
        click("POS")
        toggleScanner()
        rule.waitUntil(10_000) { CameraStandIn.open }
    }

    @Test fun aFrameShowingAProductsBarcodeAddsItToTheCartAndTheScannerLetsGoOfTheCamera() {
        openScanner()
        CameraStandIn.frame("6001234500011")
        waitForText("Cart (1)")
        waitForText("Cola 50cl")
        rule.waitUntil(10_000) { !CameraStandIn.open }
    }

    /** The app shows no message of its own for an unknown code: addProductByQuery leaves the code in the search field, and the cart stays empty. */
    @Test fun aCodeMatchingNoProductIsLeftInTheSearchField() {
        openScanner()
        CameraStandIn.frame("9999999999999")
        waitForText("9999999999999")
        assertTrue(texts().contains("Cart (0)"))
    }

    @Test fun closingTheScannerReleasesTheCamera() {
        openScanner()
        toggleScanner()
        rule.waitUntil(10_000) { !CameraStandIn.open }
    }
}
