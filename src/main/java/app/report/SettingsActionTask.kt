/*
 * Runs one of two settings actions, fixed by constructor parameter order: (viewModel, settings)
 * gives mode 0, which stores the discount amount under the type opposite to settings.pos_fixed;
 * (settings, viewModel) gives mode 1, which clears the selection only when no sync step is
 * Running.
 */
package app.report

import app.state.DashboardViewModel
import app.state.SyncStatus
import app.state.UiState

class SettingsActionTask : () -> Unit {
    val _arity: Int
    val viewModel: DashboardViewModel
    val settings: UiState

    constructor(settings: UiState, viewModel: DashboardViewModel) {
        _arity = 1
        this.settings = settings
        this.viewModel = viewModel
    }

    constructor(viewModel: DashboardViewModel, settings: UiState) {
        _arity = 0
        this.viewModel = viewModel
        this.settings = settings
    }

    override fun invoke() {
        when (_arity) {
            0 -> {
                // "fixed" maps to "percentage", and any other value, including "percentage", maps
                // to "fixed".
                val type = if (settings.pos_fixed == "fixed") "percentage" else "fixed"
                val amount = settings.discountAmount
                viewModel.setAmountForType(type, amount)
            }

            else -> {
                if (settings.syncSteps.none { step -> step.status == SyncStatus.Running }) {
                    viewModel.clearSelection()
                }
            }
        }
    }
}
