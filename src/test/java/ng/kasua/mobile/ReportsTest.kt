/*
 * Checks the Reports screen against sales recorded directly through the app's SyncRepository
 * rather than through the POS. sell takes the repository from the activity's DashboardViewModel
 * and records each sale paid in full. The first test moves one sale two days back in the local
 * database, so the report lists two days, then opens Reports and prints its PDF. The second test
 * narrows the period to one with no sales, then opens the stock report.
 */
package ng.kasua.mobile

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import app.state.DashboardViewModel
import app.sync.PosSaleLine
import app.sync.SyncRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ng.kasua.mobile.core.local.KasuaDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** From MainActivity: the sales report's total, methods and days from the local database, its PDF, the stock report, an empty period. */
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowPdfDocument::class])
class ReportsTest : AppDriver() {
    /**
     * Milliseconds in a day, used to move a sale two days back.
     */
    private val day = 86_400_000L
    /**
     * Set by sell and used again when the test looks up its sales in the local database.
     */
    private lateinit var repository: SyncRepository
    /**
     * Formats a time the way the report labels its days, so each label can be expected exactly.
     */
    private fun label(millis: Long) = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(millis))

    /** Signs in and sells each (product, quantity, method) through the repository, paid in full; the sales' local references. */
    private fun sell(vararg sales: Triple<String, Double, String>): List<String> {
        signedIn("Workspace synchronized and ready.")
        scenario.onActivity { repository = ViewModelProvider(it)[DashboardViewModel::class.java].repository }
        return runBlocking {
            val products = repository.products(repository.settings.first().activeWorkspaceKey).first()
            sales.map { (name, quantity, method) ->
                val p = products.first { it.name == name }
                // The product's unit id is read from its stored JSON payload.
                val unitId = Json.parseToJsonElement(p.payloadJson).jsonObject["product_unit_id"]!!.jsonPrimitive.content.toLong()
                val line = PosSaleLine(p.localKey, p.serverId, unitId, p.name, p.unit, p.price, quantity)
                // The amount paid is price times quantity, so each sale is settled in full; its
                // local reference is returned so the sale can be found later.
                repository.createSale(arrayListOf(line), null, "fixed", 0.0, false, method, p.price * quantity, false).localReference
            }
        }
    }

    private fun openReports() {
        click("More")
        // The panel's last rows sit below the window: tap "Reports" by its click action.
        rule.onAllNodes(hasText("Reports") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Print report")
    }

    @Test fun threeSalesOnTwoDaysShowTheirTotalMethodsAndDaysAndPrintToAPdf() {
        val sales = sell(Triple("Cola 50cl", 2.0, "cash"), Triple("Plantain Chips", 1.0, "cash"), Triple("Table Water 75cl", 2.0, "card"))
        val dao = KasuaDatabase.get(app).workspaceDataDao()
        // The card sale's createdAt is moved back two days, and the new time is kept for its
        // expected day label.
        val earlier = runBlocking {
            val card = dao.salesForWorkspace(repository.settings.first().activeWorkspaceKey).first { it.localReference == sales[2] }
            dao.updateSale(card.copy(createdAt = card.createdAt - 2 * day))
            card.createdAt - 2 * day
        }
        openReports()
        // Cash sales of 600 and 500 plus the card sale of 300 total 1,400.
        waitForText("₦1,400.00")
        val texts = texts()
        // 1,100 of 1,400 rounds to 79%, and 300 of 1,400 rounds to 21%.
        assertTrue(texts.toString(), texts.containsAll(listOf("Cash", "₦1,100.00 · 79%", "Card", "₦300.00 · 21%", label(System.currentTimeMillis()), label(earlier))))

        click("Print report")
        val view = startedIntent()
        val pdf = ShadowPdfDocument.texts(app.contentResolver.openInputStream(view.data as Uri)!!.reader(Charsets.ISO_8859_1).readText())
        assertTrue(pdf.toString(), pdf.containsAll(listOf("SALES REPORT", "1,400.00", label(earlier), "Cash", "1,100.00")))
    }

    @Test fun theStockReportListsALowStockProductAndAPeriodWithoutSalesShowsTheReportsEmptyState() {
        sell(Triple("Cola 50cl", 1.0, "cash"))
        openReports()
        waitForText("₦300.00")
        // January 2020 holds none of the sales just made, so every section falls back to its empty
        // text.
        type("From", "2020-01-01")
        type("To", "2020-01-31")
        waitForText("The profit chart appears here once sales are recorded.")
        assertTrue(texts().containsAll(listOf("Top-selling products appear here once sales are recorded.", "Unpaid credit sales appear here.", "No sales in this period.")))
        click("Stock Report")
        waitForText("Plantain Chips (min 5)")
        val texts = texts()
        // The text right after the product's label must be 3 pk, which is below its minimum of 5
        // and flagged Low stock.
        assertTrue(texts.toString(), texts[texts.indexOf("Plantain Chips (min 5)") + 1] == "3 pk" && "Low stock" in texts)
    }
}
