package app.report

import androidx.compose.runtime.MutableState
import app.state.DashboardViewModel

/** The root's clear button: dismisses the status and error messages of the shown state. */
class ClearInputAction(private val viewModel: DashboardViewModel, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.clearMessages()
}
