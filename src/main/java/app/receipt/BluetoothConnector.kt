/*
 * Finds paired Bluetooth devices that look like receipt printers and sends a ReceiptDocument to
 * one of them as raw printer command and text bytes over an RFCOMM socket. listPrinters supplies
 * the candidate devices. printReceipt takes one of them, checks the connect permission on Android
 * 12 and later, and opens the socket. It then writes an initialize command, the header, item rows
 * and totals, and a cut command, and closes everything. The private String extensions at the
 * bottom turn each text line into newline-terminated CP437 bytes, and can wrap a line in centering
 * commands.
 */
package app.receipt

import app.dashboard.PermissionUtils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

class BluetoothConnector(
    private val context: Context,
) {
    /**
     * Only already bonded devices are examined; no discovery scan runs. The result is an empty
     * list, not an exception, when the connect permission is missing on Android 12+, when there is
     * no default adapter, or when bondedDevices is null.
     */
    @SuppressLint("MissingPermission")
    fun listPrinters(): List<BluetoothDevice> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            PermissionUtils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return emptyList()
        }

        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return emptyList()
        return adapter.bondedDevices
            ?.filter { device ->
                val name = device.name.orEmpty()
                // A device is kept if its name contains "printer" in any letter case, or if its
                // class reports the imaging major class. A device with a null name can match only
                // by class, and it sorts first because its name is treated as empty.
                name.contains("printer", ignoreCase = true) ||
                    device.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.IMAGING
            }
            ?.sortedBy { it.name.orEmpty() }
            ?: emptyList()
    }

    /**
     * Missing permission throws SecurityException instead of returning quietly. Connection and
     * write failures surface as IOException. socket.connect blocks until it connects or fails, so
     * the caller waits for the whole print.
     */
    @SuppressLint("MissingPermission")
    @Throws(IOException::class)
    fun printReceipt(
        device: BluetoothDevice,
        receipt: ReceiptDocument,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            PermissionUtils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            throw SecurityException("Bluetooth printer permission is required.")
        }

        // The nested use blocks close the output stream and then the socket, even when a write
        // fails. Each call therefore opens and tears down its own connection, keyed by
        // serialPortUuid.
        device.createRfcommSocketToServiceRecord(serialPortUuid).use { socket ->
            socket.connect()
            socket.outputStream.use { output ->
                // ESC @: initialize the printer
                output.write(byteArrayOf(0x1B, 0x40))
                output.write(receipt.title.centerBytes())
                output.write(receipt.branch.centerBytes())
                output.write("------------------------------".toReceiptBytes())
                output.write("Ref: ${receipt.reference}".toReceiptBytes())
                output.write("Date: ${receipt.date}".toReceiptBytes())
                output.write("Cashier: ${receipt.cashier}".toReceiptBytes())
                output.write("Customer: ${receipt.customer}".toReceiptBytes())
                output.write("------------------------------".toReceiptBytes())
                output.write("Item                 Qty Total".toReceiptBytes())
                output.write("------------------------------".toReceiptBytes())
                // Each line is split on "|" into description, quantity and total. For example,
                // "Coffee|2|5.00" prints "Coffee" padded to 17, then "   2" and "    5.00",
                // separated by single spaces. Longer fields are cut to 17, 4 and 8 characters,
                // missing fields print as blanks, and fields after the third are ignored.
                receipt.lines.forEach { line ->
                    val columns = line.split("|")
                    val left = (columns.getOrNull(0).orEmpty()).take(17).padEnd(17)
                    val middle = (columns.getOrNull(1).orEmpty()).take(4).padStart(4)
                    val right = (columns.getOrNull(2).orEmpty()).take(8).padStart(8)
                    output.write("$left $middle $right".toReceiptBytes())
                }
                output.write("------------------------------".toReceiptBytes())
                output.write("Subtotal: ${receipt.subtotal}".toReceiptBytes())
                output.write("Discount: ${receipt.discount}".toReceiptBytes())
                output.write("Tax: ${receipt.tax}".toReceiptBytes())
                output.write("TOTAL: ${receipt.total}".toReceiptBytes())
                output.write("Paid: ${receipt.paid}".toReceiptBytes())
                output.write("Balance: ${receipt.balance}".toReceiptBytes())
                output.write("Method: ${receipt.paymentMethod}".toReceiptBytes())
                output.write("Status: ${receipt.status}".toReceiptBytes())
                output.write("------------------------------".toReceiptBytes())
                // The footer is printed left-aligned, while the title, branch and poweredBy lines
                // go through centerBytes.
                output.write(receipt.footer.toReceiptBytes())
                output.write(receipt.poweredBy.centerBytes())
                // Two line feeds, then GS V 1: partial cut
                output.write(byteArrayOf(0x0A, 0x0A, 0x1D, 0x56, 0x01))
            }
        }
    }

    // The names the printing screens call these by.
    fun pairedDevices(): List<BluetoothDevice> = listPrinters()
    /**
     * connect and connectDevice both delegate unchanged to printReceipt, so they have the same
     * permission check and exceptions.
     */
    fun connect(device: BluetoothDevice, receipt: ReceiptDocument) = printReceipt(device, receipt)
    fun connectDevice(device: BluetoothDevice, options: ReceiptDocument) = printReceipt(device, options)

    // ESC a 1 (center) before the line, ESC a 0 (left) after it
    private fun String.centerBytes(): ByteArray =
        byteArrayOf(0x1B, 0x61, 0x01) +
            toReceiptBytes() +
            byteArrayOf(0x1B, 0x61, 0x00)

    /**
     * The trailing newline makes each write end its own printed line, so callers never add line
     * breaks themselves.
     */
    private fun String.toReceiptBytes(): ByteArray =
        "$this\n".encodeText()

    /**
     * Characters that CP437 cannot represent are swapped for the charset's replacement byte rather
     * than raising an error.
     */
    private fun String.encodeText(): ByteArray =
        toByteArray(Charset.forName("CP437"))

    private companion object {
        // The UUID is parsed once per class load and used to look up the RFCOMM service record on
        // the target device.
        val serialPortUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
