/*
 * Writes an incoming value into one MutableState, with index choosing the expected type: Long for
 * 13 and 14, ReceiptEntity for 18 to 20, Boolean for 26 and 27, and String for the rest. A value
 * of another type throws ClassCastException.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.cache.query.ReceiptEntity

class StateUpdater(
    private val state:MutableState<Any?>,
    private val index:Int,
) : (Any?)->Unit {
    override fun invoke(value:Any?) {
        when(index){
            0->state.value=value as String
            1->state.value=value as String
            2->state.value=(value as String)
            3->state.value=value as String
            4->state.value=value as String
            5->state.value=value as String
            6->state.value=value as String
            7->state.value=value as String
            8->state.value=value as String
            9->state.value=value as String
            10->state.value=value as String
            11->state.value=value as String
            12->state.value=value as String
            13->state.value=(value as Long)
            14->state.value=(value as Long)
            15->state.value=value as String
            16->state.value=value as String
            17->state.value=value as String
            18->state.value=value as ReceiptEntity
            19->state.value=value as ReceiptEntity
            20->state.value=value as ReceiptEntity
            21->state.value=value as String
            22->state.value=value as String
            23->state.value=value as String
            24->state.value=value as String
            // Stores a message rather than the Boolean: false yields the permission-required text,
            // true the prompt to tap Thermal again.
            25->state.value=if(value as Boolean) "Bluetooth permission granted. Tap Thermal again to choose a printer." else "Bluetooth permission is required for thermal printing."
            26->state.value=value as Boolean
            27->state.value=value as Boolean
            else->if(((index==28))){
                state.value=value as String
            }else{
                state.value=value as String
            }
        }
    }
}
