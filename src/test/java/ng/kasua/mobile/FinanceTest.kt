/*
 * Walks the money screens end to end, comparing each UI step with the matching server row read
 * under server.store's lock. A purchase order goes from choosing a supplier through printing,
 * receiving and paying it. An expense goes from its disabled Save to its deletion. A branch
 * transfer moves through approval, dispatch and receipt, with stock checked per branch through
 * stock. The PDF check reads the document the view intent points at and hands its text to
 * ShadowPdfDocument.texts.
 */
package ng.kasua.mobile

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import server.list
import server.num
import server.str

/** From MainActivity: a purchase order received and paid, an expense recorded and deleted, a transfer between branches. */
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowPdfDocument::class])
class FinanceTest : AppDriver() {
    /** Types [value] into the [index]th field labelled [label]. */
    private fun typeAt(label: String, index: Int, value: String) {
        // [index] picks one of all the editable fields showing [label]. waitForIdle lets the
        // screen settle after the replacement before the next step runs.
        rule.onAllNodes(hasSetTextAction() and hasText(label))[index].performTextReplacement(value)
        rule.waitForIdle()
    }

    @Test fun aPurchaseOrderOfTwoLinesIsReceivedIntoStockAndPaid() {
        signedIn()
        open("Purchases")
        click("Create Purchase Order")
        // With no supplier or product chosen yet, Save Purchase Order must be disabled.
        rule.onNode(hasText("Save Purchase Order")).assertIsNotEnabled()
        click("Choose supplier")
        click("Fresh Supplies Co")
        type("Search products to order", "Cola")
        click("Cola 50cl")
        type("Search products to order", "Water")
        click("Table Water 75cl")
        // Sets the first line's quantity to 10; the second line keeps its default quantity.
        typeAt("Quantity", 0, "10")
        // 10 Cola at 220 is 2,200, and the Water line brings the total to 2,290.
        waitForText("₦2,290.00")
        click("Save Purchase Order")
        waitForText("Purchase order saved.")
        // single fails unless exactly one purchase exists, so this proves the save created one
        // order.
        val purchase = synchronized(server.store) { shop.rows("purchases", null).single() }
        assertEquals(listOf("Cola 50cl", "Table Water 75cl"), purchase.list("items").map { it.str("product_name") })
        assertEquals(2290.0, purchase.num("total_amount"), 0.0)

        click(purchase.str("reference"))
        click("Print PO")
        val view = startedIntent()
        // Reads the file behind the view intent as ISO-8859-1, one char per byte, and extracts the
        // strings the PDF holds.
        val pdf = ShadowPdfDocument.texts(app.contentResolver.openInputStream(view.data!!)!!.reader(Charsets.ISO_8859_1).readText())
        assertTrue(pdf.toString(), pdf.containsAll(listOf("PURCHASE ORDER", "Purchase order #: " + purchase.str("reference"), "Cola 50cl", "Table Water 75cl", "Status: Pending")))
        click("Receive")
        waitForText("Purchase received.")
        // Receiving adds the ordered quantities: Cola goes up by 10 and Water by its one unit.
        assertEquals(58.0, stock("Cola 50cl"), 0.0)
        assertEquals(61.0, stock("Table Water 75cl"), 0.0)

        click(purchase.str("reference"))
        click("Record Payment")
        // Save Payment with the form left untouched settles the whole 2,290.
        click("Save Payment")
        waitForText("Purchase payment recorded.")
        // The record fetched after saving is read again under the lock. This relies on the store
        // updating that same object when the payment is recorded.
        synchronized(server.store) { assertEquals("paid", purchase.str("payment_status")); assertEquals(2290.0, purchase.num("paid_amount"), 0.0) }
    }

    /** Waits until [done] holds on the server. */
    private fun waitUntil(done: () -> Boolean) = waitFor { synchronized(server.store) { done() } }

    @Test fun anExpenseWithoutAnAmountIsRefusedOneWithItIsRecordedListedAndDeleted() {
        signedIn()
        open("Expenses")
        click("Record New Expense")
        type("Category *", "Fuel")
        // The form's own refusal: Save stays off until the amount is a number above zero.
        rule.onNode(hasText("Save Expense") and hasClickAction()).assertIsNotEnabled()
        type("Amount *", "2500")
        type("Description", "Generator diesel")
        click("Save Expense")
        waitForText("Expense recorded.")
        waitForText("₦2,500.00")
        val expense = synchronized(server.store) { shop.rows("expenses", null).single() }
        assertEquals(listOf("Fuel", "Generator diesel"), listOf(expense.str("category"), expense.str("description")))
        assertEquals(2500.0, expense.num("amount"), 0.0)

        // The icon described as "Delete expense" opens a confirmation, and its Delete button is
        // clicked next.
        rule.onNodeWithContentDescription("Delete expense").performClick()
        click("Delete")
        waitForText("Expense deleted.")
        assertTrue(synchronized(server.store) { shop.rows("expenses", null).isEmpty() })
        // The deleted amount must also be gone from the screen.
        assertFalse(texts().any { "2,500" in it })
    }

    @Test fun aTransferFromMainToHarbourIsApprovedDispatchedAndReceivedMovingStock() {
        signedIn()
        open("Transfers")
        click("Create Transfer")
        click("Choose to branch")
        click("Harbour Branch")
        type("Search products to transfer", "Cola")
        click("Cola 50cl")
        type("Quantity", "5")
        click("Request")
        waitForText("Transfer request saved.")
        val transfer = synchronized(server.store) { shop.rows("transfers", null).single() }
        assertEquals(listOf("Main Branch", "Harbour Branch"), listOf(transfer.str("source_branch_name"), transfer.str("destination_branch_name")))
        assertEquals(5.0, transfer.list("items").single().num("requested_quantity"), 0.0)

        // Each step is taken from the transfer's detail, opened by its number. The server's status
        // must reach the paired value before the loop moves on.
        for ((step, status) in listOf("Approve" to "approved", "Dispatch" to "dispatched", "Receive" to "received")) {
            click(transfer.str("transfer_number"))
            click(step)
            // The transfer record fetched earlier is re-read under the lock until its status
            // changes.
            waitUntil { transfer.str("status") == status }
            // After dispatch, the 5 have left Main (48 down to 43) but have not yet reached
            // Harbour, which is still at 24.
            if (status == "dispatched") assertEquals(listOf(43.0, 24.0), listOf(stock("Cola 50cl", 0), stock("Cola 50cl", 1)))
        }
        // Receipt adds the 5 at Harbour (24 + 5 = 29), while Main stays at 43.
        assertEquals(listOf(43.0, 29.0), listOf(stock("Cola 50cl", 0), stock("Cola 50cl", 1)))
    }
}
