package app.actions

import androidx.compose.runtime.MutableState
import app.state.DashboardViewModel

/** The pairing sheet's result (kind 5): pairs this device with the code given, then closes the sheet [state] shows. */
class ViewModelStateCallback(private val viewModel: DashboardViewModel, private val kind: Int, private val state: MutableState<*>) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(code: String) {
        viewModel.setFilter(code)
        viewModel.pairDevice()
        (state as MutableState<Boolean>).value = false
    }
}
