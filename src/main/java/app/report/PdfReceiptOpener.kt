/*
 * Builds the receipt PDF off the main thread, then offers the resulting Uri to a chooser or writes
 * a message into the shared error state. The class is itself a suspend function of a
 * CoroutineScope, so callers launch it directly. busy is raised before the IO work and lowered
 * once a Result comes back, before either outcome is handled.
 */
package app.report

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.receipt.PrinterContext
import app.receipt.ReceiptDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds a PDF of [receipt] on the IO dispatcher and offers it to an installed PDF viewer. */
class PdfReceiptOpener(
    private val busy: MutableState<Boolean>,
    private val printer: PrinterContext,
    private val receipt: ReceiptDocument,
    private val context: Context,
    private val error: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    // PrinterActions builds it in compiled form, with a trailing continuation.
    constructor(busy: MutableState<Boolean>, printer: PrinterContext, receipt: ReceiptDocument, context: Context, error: MutableState<String?>, completion: Any?) :
        this(busy, printer, receipt, context, error)

    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        val result = withContext(Dispatchers.IO, PdfReceiptTask(printer, receipt))
        busy.value = false

        // Read access is granted on the intent because the receiving viewer app must open the Uri
        // that the task produced.
        result.onSuccess { destinationUri ->
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(destinationUri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // When no activity can take the chooser, the failure is caught here and turned into a
            // message instead of crashing.
            runCatching {
                context.startActivity(Intent.createChooser(intent, "Download or open PDF receipt"))
            }.onFailure {
                error.value = "PDF created, but no PDF viewer is available on this device."
            }
        }

        val failure = result.exceptionOrNull()
        if (failure != null) {
            // A failure without a message falls back to a generic text.
            error.value = failure.message ?: "Could not create PDF receipt."
        }
    }
}
