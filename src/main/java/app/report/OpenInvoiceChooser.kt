package app.report

import android.content.Context
import android.content.Intent
import app.dashboard.CheckoutScreens
import app.receipt.PrinterContext
import app.cache.query.ReceiptEntity
import app.state.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenInvoiceChooser(val invoice: UiState, val renderer: ReceiptEntity, val pdfOptions: PrinterContext, val context: Context) {

    suspend fun run() {
        // The receipt is built on the calling dispatcher, and only PDF creation moves to
        // Dispatchers.IO.
        val receipt = CheckoutScreens.buildReceipt(invoice, renderer)
        val uri = withContext(Dispatchers.IO) { PdfUriTask(pdfOptions, receipt).run() }
        // The read grant lets the chosen viewer read the PDF uri.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A missing PDF viewer must not crash the screen
        runCatching { context.startActivity(Intent.createChooser(intent, "Print invoice")) }
    }

}
