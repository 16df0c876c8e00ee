package app.report

import androidx.compose.runtime.MutableState

/** Closes what a Boolean state shows (the pairing sheet, kind 27). */
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (state as MutableState<Boolean>).value = false }
}
