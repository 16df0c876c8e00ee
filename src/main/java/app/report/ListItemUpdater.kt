/*
 * Swaps the element at the fixed index of a state-held list for the received PurchaseDraftLine and
 * stores a fresh list, so the state receives a new value.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.callbacks.ValueAction
import app.collections.ListUtils
import app.sync.PurchaseDraftLine

class ListItemUpdater(
    val state: MutableState<List<PurchaseDraftLine>>,
    val index: Int
): ValueAction {

    override operator fun invoke(p1: Any?): Any? {
        val updated = p1 as PurchaseDraftLine
        val list = ListUtils.toArrayList(state.value)
        list[index] = updated
        state.value = list
        return Unit
    }
}
