/*
 * Runs one of two actions against a view model and one mutable state. Variant 0 moves the state's
 * text into the view model's filter, empties the state, and then calls addProductByQuery. Any
 * other variant sets the state to false and then calls signOut.
 */
package app.report;

import app.state.DashboardViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;
import androidx.compose.runtime.MutableState;

public final class FilterProfilesAction implements Function0 {
    public final DashboardViewModel viewModel;
    public final MutableState inputState;
    public final int variant;

    public FilterProfilesAction(DashboardViewModel dashboardViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.viewModel = dashboardViewModel;
        this.inputState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        DashboardViewModel dashboardViewModel = this.viewModel;
        MutableState mutableState = this.inputState;
        switch (this.variant) {
            case 0:
                // ensures InventoryReportKt is initialized
                List list = InventoryReportKt.reportDefinitions;
                // The value must be read before the reset below, otherwise setFilter would receive
                // the empty string. The cast requires the state to hold a String or null in this
                // variant.
                dashboardViewModel.setFilter((String) mutableState.getValue());
                mutableState.setValue("");
                // Called only after setFilter, so it runs once the view model already holds the
                // entered text.
                dashboardViewModel.addProductByQuery();
                break;
            default:
                // In this branch the state holds a Boolean, so it is a different kind of state
                // from the String one that variant 0 expects.
                mutableState.setValue(Boolean.FALSE);
                dashboardViewModel.signOut();
                break;
        }
        return unit;
    }
}
