/*
 * Runs one dashboard widget command on invoke, chosen by actionId: 0 toggles whether the widget is
 * enabled, 1 moves it down, and any other value moves it up.
 */
package app.report

import app.state.DashboardViewModel
import app.state.DashboardWidget

class WidgetAction(
    val presenter: DashboardViewModel,
    val widget: DashboardWidget,
    val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // Toggle the widget in the enabled list
                val st = presenter.readOnlyState
                val currentEnabled = st.value.enabledWidgets
                // Removes the widget if present, otherwise adds it, then saves the whole list.
                val newEnabled = if (currentEnabled.contains(widget)) st.value.enabledWidgets - widget
                else st.value.enabledWidgets + widget
                presenter.saveWidgetOrder(newEnabled)
            }
            1 -> presenter.moveWidgetDown(widget)
            else -> presenter.moveWidgetUp(widget)
        }
        return Unit
    }
}
