package app.report

import androidx.compose.runtime.MutableIntState

/** Sets an int state (a list's selection or page back to 0). */
fun setIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}
