/*
 * Sends a receipt to a Bluetooth device as a suspend task, raising a busy flag while the
 * connection runs off the main thread and then writing a result message. Failures become a message
 * instead of escaping.
 */
package app.report

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.BluetoothConnector
import app.state.ActionArgument

class PrintToDeviceTask(
    private val state:MutableState<Boolean>,
    private val connector:BluetoothConnector,
    private val device:BluetoothDevice,
    private val options: ActionArgument,
    private val message:MutableState<String?>
):suspend (CoroutineScope)->Unit{
    // PrinterActions builds it in compiled form, with a trailing continuation.
    constructor(state:MutableState<Boolean>, connector:BluetoothConnector, device:BluetoothDevice, options:ActionArgument, message:MutableState<String?>, completion:Any?):
        this(state, connector, device, options, message)
    /**
     * The busy flag is cleared before either message is written, on success and on failure alike.
     */
    override suspend fun invoke(p1:CoroutineScope){
        state.value=true
        // runCatching turns any exception from connectDevice into a failed Result, so the flag
        // reset below still runs.
        val result=withContext(Dispatchers.IO){
            runCatching{connector.connectDevice(device=device,options=options)}
        }
        state.value=false
        result.fold(
            onSuccess={message.value="Receipt sent to "+(device.name?:"Bluetooth printer")+"."},
            onFailure={message.value=it.message?:"Could not print to this printer."}
        )
    }
}
