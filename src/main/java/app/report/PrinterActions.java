/*
 * Bundles up to six captured values and a kind code into a no-argument click action, and on invoke
 * runs the action that kind selects. Most kinds launch a coroutine on the captured scope with a
 * task object built from the captured values. Kind 2 either requests Bluetooth permission or loads
 * the paired devices into state right away, and kind 4 passes trimmed text fields to a callback.
 * The values are held mostly as Objects and cast in invoke, so each kind works only with a
 * constructor layout that fills the slots with the types its branch casts to.
 */
package app.report;

import app.coroutines.CoroutineBuilders;
import app.dashboard.PermissionUtils;
import kotlin.jvm.functions.Function5;
import androidx.activity.result.ActivityResultLauncher;
import app.receipt.ActionArgument;
import app.receipt.BluetoothConnector;
import app.receipt.PrinterContext;
import app.text.StringUtils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PrinterActions implements Function0 {
    /**
     * Values 0, 1, 3, 4 and 5 select named branches, and the Context constructor sets 2. Any other
     * value runs the default receipt print task.
     */
    public final int kind;
    public final Object first;
    public final MutableState second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Layout for the Bluetooth print kinds. The device goes to fifth and the delegate to fourth,
     * reversed from the parameter order, which is how case 3 and the default case read them.
     */
    public PrinterActions(CoroutineScope coroutineScope, MutableState printerStatusMsg, BluetoothConnector bluetoothConnector, BluetoothDevice device, ActionArgument delegate, MutableState connected, int kind) {
        this.kind = kind;
        this.first = coroutineScope;
        this.second = printerStatusMsg;
        this.third = bluetoothConnector;
        this.fifth = device;
        this.fourth = delegate;
        this.sixth = connected;
    }

    /**
     * Stores each argument in the slot of the same name. Cases 0, 1 and 5 cast third to
     * PrinterContext and fifth to Context, and case 4 casts second through sixth to MutableState;
     * the other two constructors do not take these types in those slots.
     */
    public PrinterActions(
            Object first, MutableState second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Always sets kind 2. first holds the permission launcher, fifth the Context used for the
     * permission check, third the connector that lists paired devices, and second, fourth and
     * sixth the states updated after listing.
     */
    public PrinterActions(Context context, ActivityResultLauncher printerBleLauncher, BluetoothConnector onReloadPaired, MutableState pairedDevices, MutableState printerBlePaired, MutableState printerPairMessage) {
        this.kind = 2;
        this.fifth = context;
        this.first = printerBleLauncher;
        this.third = onReloadPaired;
        this.second = pairedDevices;
        this.fourth = printerBlePaired;
        this.sixth = printerPairMessage;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineBuilders.launch(
                        (CoroutineScope) this.first,
                        null,
                        null,
                        new PrinterMessageTask(
                                this.second,
                                (PrinterContext) this.third,
                                (ActionArgument) this.fourth,
                                (Context) this.fifth,
                                (String) this.sixth,
                                null),
                        3);
                return Unit.INSTANCE;

            case 5:
                CoroutineBuilders.launch(
                        (CoroutineScope) this.first,
                        null,
                        null,
                        new PrintStatusTask(
                                this.second,
                                (PrinterContext) this.third,
                                (ActionArgument) this.fourth,
                                (Context) this.fifth,
                                (MutableState) this.sixth,
                                null),
                        3);
                return Unit.INSTANCE;

            case 1:
                CoroutineBuilders.launch(
                        (CoroutineScope) this.first,
                        null,
                        null,
                        new PdfReceiptOpener(
                                this.second,
                                (PrinterContext) this.third,
                                (ActionArgument) this.fourth,
                                (Context) this.fifth,
                                (MutableState) this.sixth,
                                null),
                        3);
                return Unit.INSTANCE;

            case 2:
                // BLUETOOTH_CONNECT is a runtime permission only from API level 31, so older
                // devices skip the check and list devices directly. Any result other than 0
                // (PackageManager.PERMISSION_GRANTED) means the permission is not granted, and the
                // launcher requests it instead of listing.
                if (Build.VERSION.SDK_INT >= 31
                        && PermissionUtils.checkPermission((Context) this.fifth, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    ((ActivityResultLauncher) this.first).launch("android.permission.BLUETOOTH_CONNECT");
                } else {
                    // The paired list is stored first and then read back from second to choose the
                    // message. An empty list sets the pairing hint and a non-empty list clears the
                    // message to an empty string; fourth is set to true either way.
                    List paired = ((BluetoothConnector) this.third).pairedDevices();
                    this.second.setValue(paired);
                    ((MutableState) this.fourth).setValue(Boolean.TRUE);
                    ((MutableState) this.sixth).setValue(
                            ((List) this.second.getValue()).isEmpty()
                                    ? "No paired Bluetooth thermal printer found. Pair a printer in Android Bluetooth settings first."
                                    : "");
                }
                return Unit.INSTANCE;

            case 3:
                CoroutineBuilders.launch(
                        (CoroutineScope) this.first,
                        null,
                        null,
                        new PrintToDeviceTask(
                                this.second,
                                (BluetoothConnector) this.third,
                                (BluetoothDevice) this.fifth,
                                (ActionArgument) this.fourth,
                                (MutableState) this.sixth,
                                null),
                        3);
                return Unit.INSTANCE;

            // Trims the four text states before handing them, together with the boolean from
            // sixth, to the Function5 in first; for example, "  Shop  " is passed as "Shop".
            case 4:
                ((Function5) this.first).invoke(
                        StringUtils.trim((String) this.second.getValue()).toString(),
                        StringUtils.trim((String) ((MutableState) this.third).getValue()).toString(),
                        StringUtils.trim((String) ((MutableState) this.fourth).getValue()).toString(),
                        StringUtils.trim((String) ((MutableState) this.fifth).getValue()).toString(),
                        ((Boolean) ((MutableState) this.sixth).getValue()).booleanValue());
                return Unit.INSTANCE;

            default:
                CoroutineBuilders.launch(
                        (CoroutineScope) this.first,
                        null,
                        null,
                        new PrintReceiptTask(
                                this.second,
                                (BluetoothConnector) this.third,
                                (BluetoothDevice) this.fifth,
                                (ActionArgument) this.fourth,
                                (MutableState) this.sixth,
                                null),
                        3);
                return Unit.INSTANCE;
        }
    }
}
