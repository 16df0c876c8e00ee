package ng.kasua.mobile

import androidx.lifecycle.ViewModelProvider
import app.state.DashboardViewModel
import app.sync.PosSaleLine
import app.sync.SyncRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import server.str

/** J24–J27, J30 from MainActivity: customers and their payments, suppliers, their payments and statement. */
@Config(qualifiers = "w411dp-h891dp")
class PartiesTest : AppDriver() {
    private fun signedIn() {
        launch()
        signIn("manager@demo.test", "manager123")
        waitForText("Close")
        click("Close")
    }

    private fun open(module: String) {
        click("More")
        click(module)
    }

    private fun syncNow() {
        click("Dashboard")
        click("Sync Now")
        waitForText("Workspace synchronized and ready.")
    }

    @Test fun aCustomerBoughtOnCreditPaysPartAndTheBalanceFalls() {
        signedIn()
        open("Customers")
        click("Add Customer")
        click("Save Customer")
        waitForText("Enter the customer's name before saving.")
        type("Customer Name *", "Bola Ade")
        click("Save Customer")
        waitForText("Customer saved.")
        // The credit sale goes through the app's repository until the POS checkout screens land.
        lateinit var repository: SyncRepository
        scenario.onActivity { repository = ViewModelProvider(it)[DashboardViewModel::class.java].repository }
        runBlocking {
            val workspace = repository.settings.first().activeWorkspaceKey
            val cola = repository.products(workspace).first().first { it.name == "Cola 50cl" }
            val bola = repository.customers(workspace).first().first { it.name == "Bola Ade" }
            repository.createSale(arrayListOf(PosSaleLine(cola.localKey, cola.serverId, JSONObject(cola.payloadJson).getLong("product_unit_id"), cola.name, cola.unit, cola.price, 2.0)),
                bola.localKey, "fixed", 0.0, false, "credit", 0.0, false)
        }
        syncNow()
        open("Customers")
        waitForText("₦600.00")
        open("Payments")
        click("Receive")
        waitForText("Receive Customer Payment")
        click("Choose customer")
        click("Bola Ade")
        type("Amount *", "250")
        click("Record Payment Received")
        waitForText("Customer payment recorded.")
        assertTrue("+250.00" in texts())
        syncNow()
        open("Customers")
        waitForText("₦350.00")
    }

    @Test fun aSupplierIsAddedPaidShownOnTheStatementAndDeleted() {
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
        click("Agro Mills")
        type("Amount *", "5000")
        click("Record Supplier Payment")
        waitForText("Supplier payment recorded.")
        assertTrue(texts().any { it.endsWith("| Agro Mills") } && "-5,000.00" in texts())
        open("Suppliers")
        click("Statement")
        waitForText("Supplier Statement")
        waitForText("Payment (Cash)")
        rule.onNodeWithContentDescription("Close").performClick()
        click("Delete")
        click("Yes, delete")
        waitForText("Supplier deleted.")
        assertFalse("Agro Mills" in texts())
        assertTrue(server.store.workspaces["demo-store"]!!.rows("suppliers", null).none { it.str("name") == "Agro Mills" })
    }
}
