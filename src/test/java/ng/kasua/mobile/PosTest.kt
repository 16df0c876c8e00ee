/*
 * Exercises the POS flow, with each test starting from openPosWithColaInCart, which signs in and
 * adds Cola 50cl by its barcode. The tests check out with VAT, complete a sale while the server is
 * stopped, hold and recall a cart, and sell on credit. Each compares the screen with stock levels
 * or the server's rows.
 */
package ng.kasua.mobile

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import server.num
import server.str

/** From MainActivity: find and cart products, check out with VAT, queue a sale offline, hold and recall, sell on credit. */
@Config(qualifiers = "w411dp-h891dp")
class PosTest : AppDriver() {
    private fun openPosWithColaInCart() {
        signedIn()
        click("POS")
        type("Search products or scan barcode...", "6001234500011")
        click("Add")
        // Both texts are awaited so the cart holds the product and checkout is available before a
        // test continues.
        waitForText("Cart (1)")
        waitForText("Checkout")
    }

    @Test fun aCashSaleWithVatShowsTheServersInvoiceNumberAndItsStockDrops() {
        openPosWithColaInCart()
        click("Table Water 75cl")
        waitForText("Cart (2)")
        click("Checkout")
        // The VAT switch has no text of its own, so it is found beside its label and scrolled into
        // view before the click.
        rule.onNode(isToggleable() and hasAnySibling(hasText("Apply VAT (7.5%)"))).performScrollTo().performClick()
        // Cola 300 plus Water 150 is 450, and 7.5% VAT adds 33.75, giving 483.75.
        waitForText("₦483.75")
        type("Amount paid", "500")
        click("Complete sale")
        waitForText("INV-000001")
        // Each product's stock falls by the one unit sold.
        assertEquals(47.0, stock("Cola 50cl"), 0.0)
        assertEquals(59.0, stock("Table Water 75cl"), 0.0)
    }

    @Test fun aSaleWithTheServerStoppedIsQueuedUnderItsLocalReference() {
        // With the add-on paid, the sale that cannot reach the server is queued instead of
        // refused.
        server.setOfflineSyncPaid("demo-store", true)
        openPosWithColaInCart()
        click("Checkout")
        type("Amount paid", "300")
        // The server stops only after the amount is entered, so just the completion runs without
        // it.
        server.stop()
        click("Complete sale")
        waitForText("Sale saved offline")
        // Without a server invoice number, the screen shows the local reference: MOB- followed by
        // eight hexadecimal digits.
        assertTrue(texts().any { it.matches(Regex("MOB-[0-9A-F]{8}")) })
    }

    @Test fun aHeldCartRecalledRestoresItsLines() {
        openPosWithColaInCart()
        click("+")
        click("Checkout")
        click("HOLD TRANSACTION")
        waitForText("Held transactions (1)")
        waitForText("Cart (0)")
        click("Held transactions (1)")
        click("Recall")
        waitForText("Held transaction recalled.")
        // The recalled line is two Cola at 300 each, from the + clicked before holding.
        waitForText("₦300.00 × 2 pc")
        // On the server, the held record is marked recalled rather than removed.
        assertEquals("recalled", synchronized(server.store) { shop.rows("held", null).single().str("status") })
    }

    @Test fun aCreditSaleNeedsACustomerOneAddedAtCheckoutBuysOnCredit() {
        openPosWithColaInCart()
        click("Checkout")
        click("Credit")
        click("Complete sale")
        waitForText("Select a customer before completing a credit sale.")
        // The refused attempt must not create any sale on the server.
        assertTrue(synchronized(server.store) { shop.rows("sales", null).isEmpty() })
        click("Add")
        type("Customer Name *", "Bola Ade")
        type("Phone Number", "08030000009")
        click("SAVE CUSTOMER")
        waitForText("Customer created and selected.")
        click("Complete sale")
        waitForText("INV-000001")
        val buyer = synchronized(server.store) { shop.rows("customers", null).single { it.str("name") == "Bola Ade" } }
        // One Cola sold on credit leaves 300 on the new customer's balance.
        assertEquals(300.0, buyer.num("balance"), 0.0)
    }
}
