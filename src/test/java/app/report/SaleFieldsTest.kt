/*
 * Builds one receipt entity in two shapes and checks what saleReceipt and the list and CSV field
 * readers take from it. A null invoice makes the receipt queued: no server id, pending flag set,
 * and the local key as its reference. With an invoice, the reference, cashier, branch and payment
 * status are read from the payload.
 */
package app.report

import app.cache.query.ReceiptEntity
import app.state.UiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The receipt a sale prints and the fields the list and the CSV read, for a queued sale and for a server sale. */
@RunWith(RobolectricTestRunner::class)
class SaleFieldsTest {
    /**
     * The total is fixed at 1200 and the balance is 1200 minus paid. The invoice argument also
     * decides the server id (7 or null) and the pending flag.
     */
    private fun receipt(payload: String, invoice: String?, paid: Double, status: String = "completed") =
        ReceiptEntity("MOB-1A2B3C4D", "demo-store:2", invoice?.let { 7L }, invoice, "Ada Obi", 1200.0, paid, 1200.0 - paid, status, payload, invoice == null, 0L)

    @Test fun aQueuedSaleReadsThePayloadItWasSentWith() {
        // A subtotal of 1300 less a discount of 100 is 1200. Paying 500 leaves the 700 balance the
        // receipt shows.
        val sale = receipt("""{"payment_method":"credit","subtotal":1300,"discount_amount":100,"tax_amount":0,"items":[
            {"product_name":"Cola 50cl","quantity":2,"unit_price":300},{"product_name":"Dish Soap 1L","quantity":1.5,"unit_price":400,"cost_price":300}]}""", null, 500.0)
        val document = saleReceipt(UiState(), sale)
        assertEquals("MOB-1A2B3C4D", document.reference)
        // Each line total is quantity × unit price: 2 × 300 = 600 and 1.5 × 400 = 600. Quantities
        // print without a trailing .0; amounts print with grouping and two decimals.
        assertEquals(listOf("Cola 50cl|2|600.00", "Dish Soap 1L|1.5|600.00"), document.lines)
        assertEquals(listOf("1,300.00", "100.00", "700.00", "Credit", "Partial"),
            listOf(document.subtotal, document.discount, document.balance, document.paymentMethod, document.status))
        // The item count adds fractional quantities, 2 + 1.5 = 3.5. A paid amount below the total
        // reads as Partial.
        assertEquals(listOf("Queued", "3.5", "Partial"), listOf(saleBadgeText(sale), getItemCount(sale), getPaymentStatus(sale)))
        // Only the line that carries a cost counts: (400 - 300) x 1.5.
        assertEquals(150.0, computeProfit(sale), 1e-9)
    }

    @Test fun aServerSaleReadsItsInvoiceCashierAndBranchAndAVoidShowsOnItsReceipt() {
        // The payload carries the invoice number, both names and a paid payment status, but no
        // payment_method.
        val sale = receipt("""{"invoice_number":"INV-000042","cashier_name":"Maryam Manager","branch_name":"Harbour Branch","payment_status":"paid",
            "items":[{"product_name":"Cola 50cl","quantity":4,"unit_price":300,"subtotal":1200}]}""", "INV-000042", 1200.0, "voided")
        val document = saleReceipt(UiState(), sale)
        // On the receipt the voided status is shown rather than the payment status.
        assertEquals(listOf("INV-000042", "Maryam Manager", "Harbour Branch", "Voided", "Cola 50cl|4|1,200.00"),
            listOf(document.reference, document.cashier, document.branch, document.status, document.lines.single()))
        // The badge follows the voided status, while getPaymentStatus still reads Paid. With no
        // payment_method in the payload, the method reads Cash.
        assertEquals(listOf("Voided", "Paid", "Cash"), listOf(saleBadgeText(sale), getPaymentStatus(sale), paymentMethodText(sale)))
    }
}
