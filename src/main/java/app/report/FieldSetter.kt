/*
 * Turns one MutableState into a change callback. The index chosen at construction decides how
 * invoke casts or converts the incoming value before it stores it, so one class serves text, flag,
 * customer, product and Uri fields. SheetContent2 builds instances with indexes 12 to 16 for the
 * unit form's name, symbol, type, description and active fields.
 */
package app.report

import android.net.Uri
import app.cache.query.CustomerEntity
import app.cache.query.ProductEntity
import androidx.compose.runtime.MutableState

// Each index is a separate change handler that writes its argument into the same state.
class FieldSetter(
    val state: MutableState<Any?>,
    val index: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Unit {
        // If the value has the wrong type for the index, the cast throws ClassCastException and
        // the state is not written. Any index not listed, including 29 and above or a negative
        // one, falls to the else branch and stores the value as a String.
        when (index) {
            0 -> state.value = value as CustomerEntity
            1 -> state.value = value as CustomerEntity
            2 -> state.value = value as CustomerEntity
            3 -> state.value = value as Boolean
            // "Remove Stock (-)" is stored as "subtract" and "Set Exact Quantity" as "set". Any
            // other text, including an unexpected label, is stored as "add".
            4 -> state.value = when (value as String) {
                "Remove Stock (-)" -> "subtract"
                "Set Exact Quantity" -> "set"
                else -> "add"
            }
            5 -> state.value = value as String
            6 -> state.value = value as String
            7 -> state.value = value as ProductEntity
            8 -> state.value = value as ProductEntity
            9 -> state.value = value as ProductEntity
            10 -> state.value = value as ProductEntity
            11 -> state.value = value as Boolean
            12 -> state.value = value as String
            13 -> state.value = value as String
            // The value is lowercased before it is stored, so picking "Weight" stores "weight",
            // and SheetContent2 capitalizes it again for display.
            14 -> state.value = (value as String).lowercase()
            15 -> state.value = value as String
            16 -> state.value = value as Boolean
            // A message is stored instead of the flag: true gives the granted text and false gives
            // the permission-required text.
            17 -> state.value = if (value as Boolean) {
                "Bluetooth permission granted. Tap Thermal again to choose a printer."
            } else {
                "Bluetooth printer permission is required for thermal printing."
            }
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as Boolean
            22 -> state.value = value as String
            23 -> state.value = value as String
            // A null Uri stores null, and any other Uri stores its string form, so the state does
            // not keep the Uri object.
            24 -> state.value = (value as Uri?)?.toString()
            25 -> state.value = value as Boolean
            26 -> state.value = value as ProductEntity
            27 -> state.value = value as ProductEntity
            28 -> state.value = value as ProductEntity
            else -> {
                val text = value as String
                ItemTypeLabel.labels
                state.value = text
            }
        }
    }
}
