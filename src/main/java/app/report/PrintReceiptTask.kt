/*
 * Sends a receipt to a Bluetooth printer on Dispatchers.IO and reports the outcome through two
 * observable states. printing is true while SendReceiptTask runs. Afterwards statusMessage
 * receives either a success line naming the printer or the failure's message.
 */
package app.report

import androidx.compose.runtime.MutableState
import android.bluetooth.BluetoothDevice
import app.receipt.ActionArgument
import app.receipt.BluetoothConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintReceiptTask(val printing: MutableState<Boolean>, val document: BluetoothConnector, val printer: BluetoothDevice, val settings: ActionArgument, val statusMessage: MutableState<String?>) : suspend (CoroutineScope) -> Unit {
    // PrinterActions builds it in compiled form, with a trailing continuation, and launches it.
    constructor(printing: MutableState<Boolean>, document: BluetoothConnector, printer: BluetoothDevice, settings: ActionArgument, statusMessage: MutableState<String?>, completion: Any?) :
        this(printing, document, printer, settings, statusMessage)

    /**
     * The scope argument is ignored, and all work happens in run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        printing.value = true
        val result = withContext(Dispatchers.IO) { SendReceiptTask(document, printer, settings).run() }
        // The outcome comes back as a Result, so a failed send still reaches this line before the
        // message is set.
        printing.value = false
        val error = result.exceptionOrNull()
        statusMessage.value = if (error == null) {
            "Receipt sent to ${printer.getName() ?: "Bluetooth printer"}."
        } else {
            error.message ?: "Could not print to this printer."
        }
    }

}
