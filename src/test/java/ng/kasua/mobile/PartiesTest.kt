/*
 * Covers customers, suppliers and the payments between them, mixing UI steps with direct calls on
 * server.store. The customer test sells on credit at the POS and syncs through syncNow so the
 * Customers list shows the server's balance. It then takes a part payment and syncs again. The
 * supplier test first records a purchase on the server with a manager session. It then adds a
 * supplier, pays the existing one, reads that supplier's statement and deletes the new one.
 */
package ng.kasua.mobile

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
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

/** From MainActivity: customers and their payments, suppliers, their payments and statement. */
@Config(qualifiers = "w411dp-h891dp")
class PartiesTest : AppDriver() {
    /**
     * Runs Sync Now from the Dashboard and waits for its success message before the test reads any
     * balances.
     */
    private fun syncNow() {
        click("Dashboard")
        click("Sync Now")
        waitForText("Workspace synchronized and ready.")
    }

    @Test fun aCustomerBoughtOnCreditPaysPartAndTheBalanceFalls() {
        signedIn()
        open("Customers")
        click("Add Customer")
        click("Save Customer") // the form has no check of its own: the server refuses the blank name, and queueing it is refused too
        waitForText("Offline sync is not enabled")
        click("Add Customer")
        type("Customer Name *", "Bola Ade")
        click("Save Customer")
        waitForText("Customer saved.")
        click("POS")
        // Adds Cola 50cl by its barcode; the + below raises it to two, 600 in all.
        type("Search products or scan barcode...", "6001234500011")
        click("Add")
        click("+")
        click("Checkout")
        click("Bola Ade")
        // Credit leaves the whole 600 owing on Bola Ade's account.
        click("Credit")
        click("Complete sale")
        waitForText("INV-000001")
        syncNow()
        open("Customers")
        rule.waitUntil(20_000) { "₦600.00" in texts() } // the balance, beside "1 order(s) | ₦600.00"
        open("Payments")
        click("Receive")
        waitForText("Receive Customer Payment")
        click("Choose customer")
        click("Bola Ade")
        // The form records nothing until the amount is above zero.
        type("Amount *", "0")
        rule.onNode(hasText("Record Payment Received") and hasClickAction()).assertIsNotEnabled()
        type("Amount *", "250")
        click("Record Payment Received")
        waitForText("Customer payment recorded.")
        // The payment shows in the list as +250.00.
        assertTrue("+250.00" in texts())
        syncNow()
        open("Customers")
        // The 600 owed less the 250 paid leaves 350.
        rule.waitUntil(20_000) { "₦350.00" in texts() }
    }

    @Test fun aSupplierIsAddedPaidShownOnTheStatementAndDeleted() {
        // Logs in directly on the store with the manager's account and turns the returned token
        // into a session. This lets the test read rows and make a purchase without going through
        // the app.
        val session = server.store.auth("Bearer " + server.store.login("manager@demo.test", "manager123", "d", 0, "demo-store", 0)["token"]!!.jsonPrimitive.content)
        val fresh = session.ws.rows("suppliers", null).first { it.str("name") == "Fresh Supplies Co" }.id("id")
        val cola = session.ws.rows("products", null).first { it.str("name") == "Cola 50cl" }.id("id")
        // A purchase of 10 Cola at 220, 2,200 in all, gives Fresh Supplies Co a balance for its
        // statement to show.
        server.store.purchase(session, buildJsonObject {
            put("supplier_id", fresh)
            put("items", buildJsonArray { add(buildJsonObject { put("product_id", cola); put("quantity", 10); put("unit_price", 220) }) })
        })
        signedIn()
        open("Suppliers")
        click("Add Supplier")
        type("Supplier Name *", "Agro Mills")
        type("Contact Person", "Sani Musa")
        click("Save")
        waitForText("Supplier saved.")
        waitForText("Agro Mills")
        open("Payments")
        click("Pay Supplier")
        click("Choose supplier")
        click("Fresh Supplies Co")
        type("Amount *", "500")
        click("Record Supplier Payment")
        waitForText("Supplier payment recorded.")
        // The payment row ends with the supplier's name and shows -500.00.
        assertTrue(texts().any { it.endsWith("| Fresh Supplies Co") } && "-500.00" in texts())
        open("Suppliers")
        // Agro Mills sorts first: the second card is Fresh Supplies Co's.
        rule.onAllNodes(hasText("Statement") and hasClickAction())[1].performClick()
        waitForText("Supplier Statement")
        // Statement rows are read from the Balance column heading onward.
        val rows = texts().dropWhile { it != "Balance" }
        assertEquals(listOf("PO-00001", "Purchase", "₦2,200.00", "-", "₦2,200.00"), rows.subList(2, 7))
        // After the 500 payment, the running balance falls from 2,200 to 1,700.
        assertEquals(listOf("Payment (Cash)", "-", "₦500.00", "₦1,700.00"), rows.subList(9, 13))
        rule.onNodeWithContentDescription("Close").performClick()
        // The card deleted here must be Agro Mills's, as the checks below require.
        click("Delete")
        click("Yes, delete")
        waitForText("Supplier deleted.")
        assertFalse("Agro Mills" in texts())
        assertTrue(synchronized(server.store) { session.ws.rows("suppliers", null).none { it.str("name") == "Agro Mills" } })
    }
}
