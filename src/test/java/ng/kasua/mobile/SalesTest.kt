/*
 * Drives the Sales screen using sales created through SyncRepository by twoSales, which returns
 * the invoice numbers the server assigned. The tests search, void and page the list, and open the
 * receipt PDF. One prints a receipt over a Bluetooth socket while a background thread collects the
 * bytes written to it. Another exports the list as CSV and checks its profit column. The last
 * walks thermal printing through a refused permission and a missing printer.
 */
package ng.kasua.mobile

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import app.state.DashboardViewModel
import app.sync.PosSaleLine
import app.sync.SyncRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.concurrent.thread

/** Through the Sales screen: the list, voiding, printing over Bluetooth, the PDF and the CSV export. */
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowPdfDocument::class])
class SalesTest : AppDriver() {
    /** Signs in, sells Cola 50cl ×2 (600) and Plantain Chips ×1 (500) through the repository [times] over, opens Sales; the invoice numbers. */
    private fun twoSales(times: Int = 1): List<String> {
        signedIn("Workspace synchronized and ready.")
        lateinit var repository: SyncRepository
        scenario.onActivity { repository = ViewModelProvider(it)[DashboardViewModel::class.java].repository }
        val invoices = runBlocking {
            val products = repository.products(repository.settings.first().activeWorkspaceKey).first()
            // Each product line becomes its own sale, so twoSales() yields two invoices and times
            // = 6 yields twelve.
            List(times) { listOf("Cola 50cl" to 2.0, "Plantain Chips" to 1.0) }.flatten().map { (name, quantity) ->
                val p = products.first { it.name == name }
                val unitId = kotlinx.serialization.json.Json.parseToJsonElement(p.payloadJson).jsonObject["product_unit_id"]!!.jsonPrimitive.content.toLong()
                val line = PosSaleLine(p.localKey, p.serverId, unitId, p.name, p.unit, p.price, quantity)
                // serverReference is the server's invoice number; the !! expects the server to
                // have answered, since it runs throughout.
                repository.createSale(arrayListOf(line), null, "fixed", 0.0, false, "cash", p.price * quantity, false).serverReference!!
            }
        }
        click("Sales")
        // Waiting for the last invoice shows that the list has loaded the sales just made.
        waitForText(invoices.last())
        return invoices
    }

    /** Taps the first icon button described as [description]. */
    private fun tapIcon(description: String) {
        // Only the first match is used, and it is scrolled into view before the click.
        rule.onAllNodes(hasContentDescription(description) and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitForIdle()
    }

    /**
     * Registers a bonded device named Thermal Printer on the default adapter, so the app finds
     * exactly one paired printer.
     */
    private fun pairedPrinter() = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also {
        shadowOf(it).setName("Thermal Printer")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(it))
    }

    @Test fun theListShowsBothSalesAndVoidingOneMarksItOnTheServerAndInTheList() {
        val invoices = twoSales()
        assertTrue(texts().containsAll(listOf(invoices[0], "₦600.00", invoices[1], "₦500.00")))
        // The search narrows the list to the first invoice, so the first Void icon belongs to that
        // sale.
        type("Search", invoices[0])
        tapIcon("Void")
        waitForText("Void Sale?")
        click("Void")
        waitForText("Sale voided successfully.")
        waitForText("Voided")
        val sale = shop.rows("sales", null).first { it["invoice_number"]!!.jsonPrimitive.content == invoices[0] }
        // The server's row must be marked voided, not removed.
        assertEquals("voided", sale["status"]!!.jsonPrimitive.content)
    }

    @Test fun aPageShowsAsManySalesAsThePageSizePicked() {
        twoSales(times = 6)
        // Six rounds give 12 sales, and the default page shows 10 of them.
        waitForText("Showing 1 to 10 of 12 entries")
        click("10") // the field opens the menu
        click("20")
        waitForText("Showing 1 to 12 of 12 entries")
    }

    @Test fun aReceiptPrintsToThePairedPrinterAndItsPdfHoldsTheSameText() {
        // The permission is granted up front, so the thermal path goes straight to the printer
        // list.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val printer = pairedPrinter()
        val invoice = twoSales()[0]
        type("Search", invoice)
        tapIcon("View")
        click("Thermal")
        // The app's socket is the device's one RFCOMM socket; its output stream feeds this sink.
        val sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).outputStreamSink
        val written = ByteArrayOutputStream()
        // copyTo blocks until the stream ends, so it runs on its own thread while the app writes.
        val reader = thread { sink.copyTo(written) }
        click("Thermal Printer")
        waitForText("Receipt sent to Thermal Printer.")
        // Waits at most five seconds for the copy before reading what was written.
        reader.join(5000)
        val bytes = written.toByteArray()
        // The receipt's bytes must begin with these two.
        assertEquals(listOf<Byte>(0x1B, 0x40), bytes.take(2))
        // The bytes are decoded as CP437 to search for the receipt lines.
        val text = String(bytes, charset("CP437"))
        // Cola's line is matched with any run of spaces between its columns.
        assertTrue(text, "Ref: $invoice" in text && Regex("Cola 50cl +2 +600.00").containsMatchIn(text) && "TOTAL: 600.00" in text)

        click("Open PDF")
        val view = startedIntent()
        val pdf = ShadowPdfDocument.texts(app.contentResolver.openInputStream(view.data as Uri)!!.reader(Charsets.ISO_8859_1).readText())
        // The intent must carry the PDF MIME type.
        assertEquals("application/pdf", view.type)
        assertTrue(pdf.toString(), pdf.containsAll(listOf("Receipt #: $invoice", "Cola 50cl", "2", "600.00", "Walk-in Customer")))
    }

    @Test fun theCsvExportHoldsBothSalesWithTheirProfit() {
        val invoices = twoSales()
        download { state -> state.receipts.all { "cost_price" in it.payloadJson } } // the sales as the server keeps them, each line with its cost
        click("Sales")
        click("Export")
        waitForText("Sales export opened.")
        // The CSV arrives as the intent's text extra; dropping blank lines leaves the header and
        // one row per sale.
        val csv = startedIntent().getStringExtra(Intent.EXTRA_TEXT)!!.lines().filter { it.isNotBlank() }
        assertEquals("Invoice,Date,Customer,Cashier,Items,Total,Paid,Profit,Status,Payment Status", csv[0])
        // The first column of the rows, quotes stripped, must equal the set of invoices in any
        // order.
        assertEquals(invoices.toSet(), csv.drop(1).map { it.split(",")[0].trim('"') }.toSet())
        assertTrue(csv.any { it.contains("\"600.00\"") } && csv.any { it.contains("\"500.00\"") })
        // Profit: Cola (300 - 220) × 2 and Plantain Chips 500 - 350, from the cost the server keeps on each line.
        val profit = csv.drop(1).associate { row -> Regex("\"([^\"]*)\"").findAll(row).map { it.groupValues[1] }.toList().let { it[0] to it[7] } }
        assertEquals(mapOf(invoices[0] to "160.00", invoices[1] to "150.00"), profit)
    }

    @Test fun thermalPrintingAsksForBluetoothThenSaysWhenNoPrinterIsPaired() {
        twoSales()
        tapIcon("View")
        click("Thermal")
        // Answers the app's last permission request with a denial, as if the user refused it.
        scenario.onActivity { a ->
            val request = shadowOf(a).lastRequestedPermission
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        waitForText("Bluetooth permission is required for thermal printing.")
        // With the permission now granted but no printer bonded, the app must report that none is
        // paired.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        click("Thermal")
        waitForText("No paired Bluetooth thermal printer found. Pair a printer in Android Bluetooth settings first.")
    }
}
