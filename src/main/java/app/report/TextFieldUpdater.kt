/*
 * Text-change callback that casts its argument to String, throwing ClassCastException for anything
 * else, stores it in valueState and then calls setIntState with listState and 0; kind is stored
 * but does not change the outcome.
 */
package app.report

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class TextFieldUpdater : (Any?) -> Any {
    var kind: Int = 0
    lateinit var valueState: MutableState<String>
    lateinit var listState: MutableIntState

    constructor(kind: Int, valueState: MutableState<String>, listState: MutableIntState) {
        this.kind = kind; this.valueState = valueState; this.listState = listState
    }

    override fun invoke(value: Any?): Any {
        val s = value as String
        when (kind) {
            // Both kinds set the index to 0.
            0 -> { valueState.value = s; setIntState(listState, 0) }
            else -> { valueState.value = s; setIntState(listState, 0) }
        }
        return Unit
    }
}
