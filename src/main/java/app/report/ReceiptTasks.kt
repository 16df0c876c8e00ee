package app.report

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.receipt.BluetoothConnector
import app.receipt.PrinterContext
import app.receipt.ReceiptDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** The receipt's PDF made on the IO dispatcher: LoadRecentCoroutine returns it as a Result. */
@Suppress("UNCHECKED_CAST")
fun PdfReceiptTask(printer: PrinterContext, receipt: ReceiptDocument) =
    LoadRecentCoroutine(printer, receipt, null) as suspend CoroutineScope.() -> Result<Uri>

/** The Bluetooth send of PrintReceiptTask: LoadBrowseCoroutine prints the receipt and returns the outcome as a Result. */
class SendReceiptTask(private val connector: BluetoothConnector, private val device: BluetoothDevice, private val receipt: ReceiptDocument) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() = coroutineScope { (LoadBrowseCoroutine(connector, device, receipt, null) as suspend CoroutineScope.() -> Result<Unit>)(this) }
}

/** OpenInvoiceChooser's PDF step: LoadSuggestions returns the receipt's PDF Uri. */
class PdfUriTask(private val printer: PrinterContext, private val receipt: ReceiptDocument) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() = coroutineScope { (LoadSuggestions(printer, receipt, null) as suspend CoroutineScope.() -> Uri)(this) }
}

private fun sharePdf(uri: Uri) = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

/** Makes the receipt's PDF and offers it to the apps that can send a PDF, under the chooser title [title]. */
class PrinterMessageTask(
    private val busy: MutableState<Boolean>, private val printer: PrinterContext, private val receipt: ReceiptDocument,
    private val context: Context, private val title: String, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        val result = withContext(Dispatchers.IO, PdfReceiptTask(printer, receipt))
        busy.value = false
        result.onSuccess { uri ->
            runCatching { context.startActivity(Intent.createChooser(sharePdf(uri), title)) }
                .onFailure { Toast.makeText(context, "PDF created, but no app on this device can share it.", Toast.LENGTH_LONG).show() }
        }
        result.onFailure { Toast.makeText(context, it.message ?: "Could not create PDF receipt.", Toast.LENGTH_LONG).show() }
    }
}

/** Makes the receipt's PDF and offers it for sharing; a failure is written to [error]. */
class PrintStatusTask(
    private val busy: MutableState<Boolean>, private val printer: PrinterContext, private val receipt: ReceiptDocument,
    private val context: Context, private val error: MutableState<String?>, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        val result = withContext(Dispatchers.IO, PdfReceiptTask(printer, receipt))
        busy.value = false
        result.onSuccess { uri ->
            runCatching { context.startActivity(Intent.createChooser(sharePdf(uri), "Share PDF receipt")) }
                .onFailure { error.value = "PDF created, but no app on this device can share it." }
        }
        result.onFailure { error.value = it.message ?: "Could not create PDF receipt." }
    }
}

/** The report PDF made on the IO dispatcher (PrintPdfCoroutine): LoadExpiringSuspend returns its Uri. */
typealias BuildReportPdfTask = LoadExpiringSuspend
