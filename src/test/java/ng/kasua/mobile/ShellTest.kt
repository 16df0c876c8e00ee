/*
 * Compose UI tests on a fixed 411x891dp screen, run through AppDriver against the in-process
 * server. Data is seeded directly through server.store before signing in. The screen's texts are
 * then read in order and checked by position, so the assertions depend on texts() following the
 * on-screen layout.
 */
package ng.kasua.mobile

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import server.id
import server.str

/** From MainActivity: the home's figures, the kept widget order, the More panel and the tour. */
@Config(qualifiers = "w411dp-h891dp")
class ShellTest : AppDriver() {
    @Test fun theHomeShowsTodaysTotalOfTwoSales() {
        // Logs the manager into demo-store directly on the store and turns the returned token into
        // a session for writing sales.
        val session = server.store.auth("Bearer " + server.store.login("manager@demo.test", "manager123", "d", 0, "demo-store", 0)["token"]!!.jsonPrimitive.content)
        val cola = session.ws.rows("products", null).first { it.str("name") == "Cola 50cl" }.id("id")
        // Two Cola sales of 2 and 1 units; the expected total covers both sales, three units in
        // all.
        for (quantity in listOf(2, 1)) server.store.sale(session, buildJsonObject {
            put("items", buildJsonArray { add(buildJsonObject { put("product_id", cola); put("quantity", quantity) }) })
            put("paid_amount", 1000)
        })
        signedIn()
        val texts = texts()
        // The figure is read as the text right after the "Today" label.
        assertEquals("₦900.00", texts[texts.indexOf("Today") + 1])
    }

    @Test fun aWidgetMovedDownKeepsItsPlaceAfterARestart() {
        signedIn()
        click("Customize")
        click("Keep this layout on this device")
        rule.onNodeWithContentDescription("Move Stats down").performClick()
        // The restart proves the moved order was stored on the device, not just held on screen.
        relaunch()
        waitForText("PENDING SYNC")
        val texts = texts()
        // After the move, Quick Actions comes before PENDING SYNC in reading order.
        assertTrue(texts.indexOf("Quick Actions") < texts.indexOf("PENDING SYNC"))
    }

    @Test fun theMorePanelOpensCustomersAndTheToursSecondStepOpensTheDashboard() {
        signedIn()
        click("More")
        click("Customers")
        assertFalse("Categories" in texts())
        rule.onNodeWithContentDescription("Start guided tour").performClick()
        waitForText("Step 1 of 9")
        // On the tour's first step the dashboard's Quick Actions is not on screen; Next must bring
        // it back.
        assertFalse("Quick Actions" in texts())
        click("Next")
        waitForText("Step 2 of 9")
        waitForText("Quick Actions")
    }
}
