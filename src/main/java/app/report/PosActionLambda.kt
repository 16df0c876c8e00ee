/*
 * A single no-argument action that runs one of four point-of-sale behaviours, chosen by an integer
 * kind. Its inputs come from Compose mutable states captured when it is built. Each constructor
 * sets kind and fills the same seven slots (four MutableState fields and three untyped targets) in
 * its own arrangement, and invoke casts each slot back to the type that kind expects. Kind 0
 * starts a transfer request and then runs a follow-up callback. Kind 1 copies state values and
 * resets a selection index, kind 2 passes cleaned form text to a six-argument callback, and any
 * other kind lists paired Bluetooth devices.
 */
package app.report

import F3.X4_2
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.printer.BluetoothConnector
import app.state.DashboardViewModel
import app.state.TransferRequestSaver
import app.state.UiState
import b5.*

@Suppress("UNCHECKED_CAST")
class PosActionLambda : Function0<Unit> {
    // Chooses the branch in invoke. The first constructor sets 2, the third sets 1 and the second
    // takes it as given, so any value other than 0, 1 or 2 reaches the Bluetooth branch.
    @JvmField
    val kind: Int
    // The three targets are untyped because their meaning changes with kind: target is the view
    // model for 0, a MutableState for 1, the callback for 2 and a Context otherwise.
    @JvmField
    val target: Any?
    @JvmField
    val firstState: MutableState<Any?>
    @JvmField
    val secondState: MutableState<Any?>
    @JvmField
    val thirdState: MutableState<Any?>
    @JvmField
    val fourthState: MutableState<Any?>
    @JvmField
    val secondTarget: Any?
    @JvmField
    val thirdTarget: Any?

    constructor(
        callback: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>
    ) {
        // For kind 2 the fifth and sixth states go into secondTarget and thirdTarget, where invoke
        // reads their values as the two Boolean flags.
        kind = 2
        target = callback
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        secondTarget = fifthState
        thirdTarget = sixthState
    }

    // Stores every argument unchanged, so the caller must match each slot's type to kind or the
    // casts in invoke throw ClassCastException.
    constructor(
        target: Any?,
        secondTarget: Any?,
        thirdTarget: Any?,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.secondTarget = secondTarget
        this.thirdTarget = thirdTarget
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    constructor(
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
        indexState: MutableIntState
    ) {
        // For kind 1 the states pair up: first into second, third into fourth, and fifth (target)
        // into sixth (secondTarget), while thirdTarget holds the index that gets reset.
        kind = 1
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        target = fifthState
        secondTarget = sixthState
        thirdTarget = indexState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Going through Number lets a state holding either an Int or a Long supply the id.
                val sourceId = (firstState.value as Number).toLong()
                val targetId = (secondState.value as Number).toLong()
                val notes = thirdState.value as String
                val items = fourthState.value as List<*>
                val enabled = (secondTarget as UiState).enabled
                val vm = target as DashboardViewModel
                // The follow-up callback in thirdTarget runs as soon as runWithStatus returns.
                vm.runWithStatus(
                    "Creating transfer request...",
                    TransferRequestSaver(vm, sourceId, targetId, notes, items, enabled, null)
                )
                (thirdTarget as Function0<*>).invoke()
            }

            1 -> {
                // All three copies finish before the selection index is set back to 0.
                secondState.value = firstState.value
                fourthState.value = thirdState.value
                (secondTarget as MutableState<Any?>).value = (target as MutableState<Any?>).value
                SelectionReset.selectIndex(thirdTarget as MutableIntState, 0)
            }

            2 -> {
                // Only the first two texts are trimmed; the third is passed as entered.
                val firstText = (firstState.value as String).trim()
                val secondText = (secondState.value as String).trim()
                val thirdText = thirdState.value as String
                // An empty or unparsable factor falls back to 1.0
                val factor = (fourthState.value as String).toDoubleOrNull() ?: 1.0
                val firstFlag = (secondTarget as MutableState<Any?>).value as Boolean
                val secondFlag = (thirdTarget as MutableState<Any?>).value as Boolean
                (target as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).b(firstText, secondText, thirdText, factor, firstFlag, secondFlag)
            }

            else -> {
                // On API 31 and above, a nonzero result from X4_2.a for BLUETOOTH_CONNECT sends
                // the permission name to secondTarget's a instead of reading devices; below 31 the
                // check is skipped.
                if (Build.VERSION.SDK_INT >= 31 &&
                    X4_2.a(target as Context, "android.permission.BLUETOOTH_CONNECT") != 0
                ) {
                    (secondTarget as c.h).a("android.permission.BLUETOOTH_CONNECT")
                } else {
                    // The device list goes into firstState, and the second and third states are
                    // both set to true.
                    val devices = (thirdTarget as BluetoothConnector).pairedDevices()
                    firstState.value = devices
                    secondState.value = true
                    thirdState.value = true
                    // This reads back firstState, so the message depends on the list just stored;
                    // a non-empty list replaces any earlier message with an empty string.
                    fourthState.value = if ((firstState.value as List<*>).isEmpty())
                        "No paired Bluetooth thermal printer found. Pair one in Android Bluetooth settings first."
                    else
                        ""
                }
            }
        }
    }
}
