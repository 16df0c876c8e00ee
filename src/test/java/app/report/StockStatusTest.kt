/*
 * Checks ProductScreens.stockStatus on products that differ only in stock and payload, and checks
 * that FilterStateSetter writes each ReportFilterDefaults option into a state holder.
 */
package app.report

import androidx.compose.runtime.mutableStateOf
import app.cache.query.ProductEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stock status the product lists show and filter by. */
@RunWith(RobolectricTestRunner::class)
class StockStatusTest {
    private fun product(stock: Double, payload: String) =
        ProductEntity("k", "w", 1, "P", null, null, null, null, 1.0, stock, "active", null, payload, false, 0)

    @Test fun outWithNoStockLowAtOrUnderTheMinimumElseIn() {
        // Stock of zero or below is out. Stock at or under min_stock_level 5 (5 and 4.5) is low.
        // Stock of 6 is in, and a payload that is not JSON has no minimum, so stock 1 is in.
        val products = listOf(product(0.0, """{"min_stock_level":5}"""), product(-2.0, "{}"), product(5.0, """{"min_stock_level":5}"""),
            product(4.5, """{"min_stock_level":5}"""), product(6.0, """{"min_stock_level":5}"""), product(1.0, "not json"))
        assertEquals(listOf("out", "out", "low", "low", "in", "in"), products.map(ProductScreens::stockStatus))
    }

    @Test fun eachFilterChipSelectsAllOrOneStockStatus() {
        val store = mutableStateOf<Any?>(null)
        // Each option given to the setter becomes the holder's value, in the order all, in, low,
        // out.
        assertEquals(listOf("all", "in", "low", "out"), ReportFilterDefaults.options.map { FilterStateSetter(store, 12)(it); store.value })
    }
}
