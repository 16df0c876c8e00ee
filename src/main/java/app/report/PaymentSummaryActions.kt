package app.report

import app.state.DashboardViewModel
import app.state.UiState

// The handlers and slots PaymentSummaryCard builds. The discount-type button is SettingsActionTask's (viewModel, state) form.
typealias SummaryButtonClick = SettingsActionTask

/** The typed discount for the current discount type; text that does not parse is 0. */
class AmountInputChange(val viewModel: DashboardViewModel, val state: UiState) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? = viewModel.setAmountForType(state.posDiscountType, (text as String).toDoubleOrNull() ?: 0.0)
}

/** The checkbox of "Apply VAT (7.5%)" (kind 2). */
class ViewModelToggle(val viewModel: DashboardViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(checked: Any?): Any? = viewModel.setVatApplied(checked as Boolean)
}

/** The discount-type button's label (kind 8): only "fixed" reads as fixed. */
class StateBoundContent(val state: UiState, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        androidx.compose.material3.Text(if (state.posDiscountType == "fixed") "₦ Fixed" else "% Pct", composer = composer as androidx.compose.runtime.Composer, changed = 0, changed1 = 0, default = 131070)
}
