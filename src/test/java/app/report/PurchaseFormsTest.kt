/*
 * Checks two report helpers on plain values. ItemSaveAction is built from a product, a list
 * holder, a search holder and a mode, then invoked like a function to add the product to the list.
 * balanceDue reads a purchase order's JSON. Each test makes its own state holders, so no state is
 * shared between tests.
 */
package app.report

import androidx.compose.runtime.mutableStateOf
import app.cache.query.ProductEntity
import app.sync.PurchaseDraftLine
import app.sync.TransferRequestItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order and transfer item pickers, and the balance a purchase order shows. */
@RunWith(RobolectricTestRunner::class)
class PurchaseFormsTest {
    /**
     * The payload's cost_price of 220 is separate from the 300.0 field, and the purchase line
     * below expects 220.
     */
    private val cola = ProductEntity("server-product-1", "demo-store:1", 1L, "Cola 50cl", "DRK-001", null, "Drinks", "pc", 300.0, 48.0, "active", null,
        """{"cost_price":220}""", false, 0L)

    @Test fun aPickedProductJoinsTheOrderOnceAtItsCostAndTheSearchClears() {
        val lines = mutableStateOf<List<PurchaseDraftLine>>(emptyList())
        val query = mutableStateOf("Cola")
        // Invoking the action twice still leaves a single line of quantity 1, so picking the same
        // product again neither adds a line nor raises the quantity.
        repeat(2) { ItemSaveAction(cola, lines, query, 0)() }
        assertEquals(listOf(PurchaseDraftLine("server-product-1", 1L, "Cola 50cl", "DRK-001", "pc", 1.0, 220.0, "", "")), lines.value)
        // Each pick resets the search text to empty.
        assertEquals("", query.value)

        val transfer = mutableStateOf<List<TransferRequestItem>>(emptyList())
        // With 1 as the last argument, the same action builds a transfer item instead of a
        // purchase draft line.
        ItemSaveAction(cola, transfer, query, 1)()
        assertEquals(listOf(TransferRequestItem(1L, "server-product-1", "Cola 50cl", "DRK-001", 1.0)), transfer.value)
    }

    @Test fun aStoredBalanceWinsOverTotalLessPaidWhichNeverGoesBelowZero() {
        // A nonzero stored balance_due of 25 is taken as is, whatever total and paid say.
        assertEquals(25.0, balanceDue(JSONObject("""{"total_amount":100,"paid_amount":40,"balance_due":25}""")), 0.0)
        // A stored zero counts as absent, so the balance falls back to 100 − 40 = 60.
        assertEquals(60.0, balanceDue(JSONObject("""{"total_amount":100,"paid_amount":40,"balance_due":0}""")), 0.0)
        // With no stored balance, 120 − 150 = −30 is clamped to 0.
        assertEquals(0.0, balanceDue(JSONObject("""{"total_amount":120,"paid_amount":150}""")), 0.0)
    }
}
