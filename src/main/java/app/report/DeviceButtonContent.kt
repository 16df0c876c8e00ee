/*
 * Renders a Bluetooth device's label as text inside a button row.
 */
package app.report

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DeviceButtonContent(
    private val device:BluetoothDevice,
    private val caseIndex:Int,
){
    @Composable
    operator fun invoke(p1:RowScope){
        p1.apply{
            // Falls back to the address, then to a fixed text, when the device reports no name.
            val label=device.name?:device.address?:"Bluetooth printer"
            Text(label)
        }
    }
}
