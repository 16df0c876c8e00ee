/*
 * Exercises three report helpers on hand-built values. reportPeriod turns two date strings into a
 * range of epoch milliseconds. saleProfit prices a receipt's items against the catalogue held in a
 * UiState. expiryRows lists purchase batches near expiry relative to a given current time. The
 * parsed start date and the day length in milliseconds anchor every boundary checked.
 */
package app.report

import app.cache.query.FinanceRecordEntity
import app.cache.query.ProductEntity
import app.cache.query.ReceiptEntity
import app.state.UiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

/** The rules the reports compute by: the period's bounds, a sale's profit, the expiry window. */
@RunWith(RobolectricTestRunner::class)
class ReportRulesTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L
    /**
     * Midnight of the start date in the JVM default time zone, because the format sets no zone.
     */
    private val june1 = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2025-06-01")!!.time
    private fun product(name: String, stock: Double, payload: String) =
        ProductEntity("k-$name", "ws", 1, name, null, null, null, "pc", 100.0, stock, "active", null, payload, false, 0)

    @Test fun aPeriodHoldsItsLastDayWholeAndAnEndThatDoesNotParseIsOpen() {
        val period = reportPeriod("2025-06-01", "2025-06-02")
        // Start and end are one day apart, yet the range spans two days. The end day is included
        // up to start + 2 × 86,400,000 − 1, and the range excludes start + 2 days and anything
        // before the start.
        assertTrue(june1 in period && june1 + 2 * day - 1 in period && june1 + 2 * day !in period && june1 - 1 !in period)
        // An end that does not parse leaves the range open up to Long.MAX_VALUE, while the start
        // still excludes 0.
        assertTrue(Long.MAX_VALUE in reportPeriod("2025-06-01", "June") && 0L !in reportPeriod("2025-06-01", ""))
    }

    @Test fun profitTakesTheCatalogueCostAndLeavesOutLinesWithoutACost() {
        // Cola has a catalogue cost of 220 in its payload; Gum has no cost at all.
        val state = UiState().copy(products = listOf(product("Cola", 1.0, """{"cost_price":220}"""), product("Gum", 1.0, "{}")))
        val items = """[{"product_name":"Cola","unit_price":300,"quantity":2},{"product_name":"Gum","unit_price":50,"quantity":1},
            {"product_name":"Tea","unit_price":100,"cost_price":60,"quantity":1}]"""
        val sale = ReceiptEntity("r", "ws", null, null, "Walk-in", 700.0, 700.0, 0.0, "completed", """{"items":$items}""", false, 0)
        // Cola gives (300 − 220) × 2 = 160 and Tea, using its own line cost, gives (100 − 60) × 1
        // = 40, for 200. Gum has a cost neither on its line nor in the catalogue, so it adds
        // nothing.
        assertEquals(200.0, saleProfit(state, sale), 0.001)
    }

    @Test fun expiryKeepsTheBatchesDueWithinTheWindowSoonestFirst() {
        // Four batches of quantity 3: one already past its date, one due shortly, one far beyond
        // the window, and one with a blank expiry.
        val items = listOf("Rice" to "2025-08-30", "Bread" to "2025-06-10", "Milk" to "2025-05-30", "Salt" to "")
            .joinToString(",", "[", "]") { (name, date) -> """{"product_name":"$name","batch_number":"B-$name","expiry_date":"$date","quantity":3}""" }
        // The batches are read from the purchases list, as items inside a finance record's
        // payload.
        val state = UiState().copy(purchases = listOf(FinanceRecordEntity("p", "ws", "purchases", 1, "PO-1", """{"items":$items}""", false, 0, 0)))
        // With the current time at noon of the start day and a 30-day window, the past batch is
        // Expired and the near one is Expiring. The far batch and the blank date are left out, and
        // the earlier date comes first.
        assertEquals(listOf(listOf("Milk", "B-Milk", "2025-05-30", "3", "Expired"), listOf("Bread", "B-Bread", "2025-06-10", "3", "Expiring")),
            expiryRows(state, 30, june1 + day / 2))
    }
}
