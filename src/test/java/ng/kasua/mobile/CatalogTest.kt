/*
 * Drives the app through its catalogue screens and checks each step against the rows the test
 * server stores. The main test creates a category and a unit and uses both for a new product. It
 * then finds that product by SKU at the POS, edits its price, and adjusts its stock up and down.
 * Finally it deletes the product and then the unit. The two other tests share queuedThenSynced,
 * which makes one change while the server is stopped and then checks that Sync Now carries that
 * change to the server.
 */
package ng.kasua.mobile

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import server.Rec
import server.id
import server.num
import server.str

/** From MainActivity: a category, a unit, a product in them that the POS finds, its price, its stock, its deletion and the unit's. */
@Config(qualifiers = "w411dp-h891dp")
class CatalogTest : AppDriver() {
    /**
     * Looks up a row of [table] on the server by its name field while holding the store's lock. It
     * returns the first match when several rows share the name, and null when none does.
     */
    private fun row(table: String, name: String): Rec? = synchronized(server.store) { shop.rows(table, null).firstOrNull { it.str("name") == name } }
    /**
     * Scrolls the scrollable list until a node containing [text] is shown. The scroll is retried
     * through waitFor, because performScrollToNode throws while no such node exists yet.
     */
    private fun scrollTo(text: String) =
        waitFor { runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess }
    /**
     * Clicks the Delete button that sits beside the text [next], so that one list row's delete is
     * chosen over any other row's.
     */
    private fun delete(next: String) = rule.onNode(hasText("Delete") and hasClickAction() and hasAnySibling(hasText(next))).performClick()
    /**
     * The confirming Delete is the one inside the dialog, which keeps it apart from the row's own
     * Delete button that is still on screen.
     */
    private fun confirm() = rule.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()

    @Test fun aProductInANewCategoryAndUnitIsSoldAdjustedAndDeleted() {
        signedIn()

        open("Categories")
        click("Add Category")
        type("Name *", "Bakery")
        click("Save")
        waitForText("Category saved.")
        open("Units")
        click("Add Unit")
        type("Unit Name *", "Loaf")
        type("Symbol *", "lf")
        click("Count")
        click("Custom")
        click("Save")
        waitForText("Loaf")
        // The ids are read from the server once both saves are done, so the new product can be
        // checked against them below.
        val bakery = row("categories", "Bakery")!!.id("id")
        val loaf = row("units", "Loaf")!!.id("id")

        click("Products")
        click("Add Product")
        click("Save") // the form has no check of its own: the server refuses the blank name, and queueing it is refused too
        waitForText("Offline sync is not enabled")
        assertEquals(null, row("products", ""))
        click("Add Product")
        type("Product Name *", "Bread")
        type("SKU", "BRD-001")
        // Picks the new category and then the new unit, which is what category_id and base_unit_id
        // are compared with further down.
        click("Bakery")
        click("Loaf")
        click("Next")
        click("Next")
        type("Selling Price *", "800")
        type("Initial Stock", "10")
        click("Save")
        waitForText("Product saved.")
        val bread = row("products", "Bread")!!
        assertEquals(bakery, bread.id("category_id"))
        assertEquals(loaf, bread.id("base_unit_id"))

        click("POS")
        type("Search products or scan barcode...", "BRD-001")
        click("Add")
        waitForText("Bread added to cart.")
        waitForText("Cart (1)")

        click("Products")
        click("Bread")
        click("Edit Product")
        click("Next")
        click("Next")
        type("Selling Price *", "950")
        click("Save")
        waitForText("Product updated.")
        // The edit goes through the server, whose stored selling price is checked until it reads
        // 950.
        waitFor { row("products", "Bread")!!.num("selling_price") == 950.0 }

        val main = shop.branches.first().id("id")
        open("Inventory")
        click("Bread")
        waitForText("Adjust Stock")
        type("Quantity", "5")
        click("Save")
        // The initial stock of 10 plus the adjustment of 5 gives 15 at the first branch.
        waitFor { shop.stockOf(bread.id("id"), main) == 15.0 }
        click("Bread")
        click("Add Stock (+)")
        // Switches the adjustment from adding stock to removing it before the quantity is typed.
        click("Remove Stock (-)")
        type("Quantity", "2")
        type("Reason", "Damaged")
        click("Save")
        // 15 less the 2 removed as damaged leaves 13.
        waitFor { shop.stockOf(bread.id("id"), main) == 13.0 }
        // The reason typed for the removal must appear somewhere in the scrollable list.
        scrollTo("Damaged")

        click("Products")
        click("Bread")
        click("Delete")
        confirm()
        waitForText("Product deleted.")
        assertTrue(row("products", "Bread") == null)

        open("Units")
        waitForText("Loaf")
        delete("Loaf")
        confirm()
        waitForText("Unit deleted.")
        assertTrue(row("units", "Loaf") == null)
    }

    /** With the offline-sync add-on paid: signs in, opens a screen, does [offline] with the server stopped, then starts it and runs Sync Now. */
    private fun queuedThenSynced(open: () -> Unit, offline: () -> Unit) {
        // The add-on is paid so that a change made while the server is down is queued. Without it,
        // the change is refused with "Offline sync is not enabled".
        server.setOfflineSyncPaid("demo-store", true)
        signedIn()
        open()
        // The server restarts on the same port it had, so the app reaches it again after the
        // outage.
        val port = server.port
        server.stop()
        offline()
        server.start(port)
        click("Dashboard")
        click("Sync Now")
    }

    @Test fun aStockAdjustmentWithTheServerStoppedIsQueuedThenSyncSendsIt() {
        queuedThenSynced({ open("Inventory") }) {
            click("Cola 50cl")
            waitForText("Adjust Stock")
            type("Quantity", "2")
            click("Save")
            // The screen shows the adjusted 50 while the server is still stopped, and the list
            // marks the change as Queued.
            waitForText("Stock: 50 pc")
            scrollTo("Queued")
        }
        val cola = row("products", "Cola 50cl")!!.id("id")
        // The server's stock reaches 50 only after Sync Now has sent the queued adjustment.
        waitFor { shop.stockOf(cola, shop.branches.first().id("id")) == 50.0 }
    }

    @Test fun aProductDeletedWithTheServerStoppedIsQueuedThenSyncDeletesItOnTheServer() {
        queuedThenSynced({ click("Products") }) {
            click("Cola 50cl")
            click("Delete")
            confirm()
            waitForText("Product deleted.")
        }
        // The product disappears from the server only once the queued delete has been synced.
        waitFor { row("products", "Cola 50cl") == null }
    }
}
