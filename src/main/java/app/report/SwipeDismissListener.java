/*
 * Reorders a dashboard widget in response to pointer drags. Each call adds the amount L0.b_2.f
 * derives from the drag offset to a float state that persists between calls, so small drags add up
 * until the total crosses the threshold. The view model and the widget are fixed at construction,
 * so each instance acts on exactly one widget.
 */
package app.report;

import app.state.DashboardViewModel;
import app.state.DashboardWidget;

public final class SwipeDismissListener implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableFloatState offset;
    public final DashboardViewModel list;
    public final DashboardWidget row;

    public SwipeDismissListener(DashboardViewModel dashboardViewModel, DashboardWidget widgetEntry, androidx.compose.runtime.MutableFloatState floatState) {
        this.list = dashboardViewModel;
        this.row = widgetEntry;
        this.offset = floatState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.ui.input.pointer.PointerInputChange dragScope = (androidx.compose.ui.input.pointer.PointerInputChange) p1;
        androidx.compose.ui.geometry.Offset dragAmount = (androidx.compose.ui.geometry.Offset) p2;
        androidx.compose.runtime.MutableFloatState floatState = this.offset;
        float current = floatState.getFloatValue();
        // Adds to the stored total instead of replacing it, so drags of 30 and then 25 give 55 and
        // trigger a move on the second call.
        floatState.setFloatValue(L0.b_2.f(dragAmount) + current);
        float floatValue = floatState.getFloatValue();
        DashboardWidget widgetEntry = this.row;
        DashboardViewModel dashboardViewModel = this.list;
        // Once the accumulated drag passes 48 in either direction, move the widget and reset the offset
        if (floatValue > 48.0f) {
            // Only a positive total moves the widget up; exactly 48 does not count, since the test
            // is strict.
            dashboardViewModel.moveWidgetUp(widgetEntry);
            floatState.setFloatValue(0.0f);
        } else if (floatState.getFloatValue() < -48.0f) {
            // A total below -48, for example -20 then -30 giving -50, moves the widget down
            // instead, and the reset means the next move needs another full 48.
            dashboardViewModel.moveWidgetDown(widgetEntry);
            floatState.setFloatValue(0.0f);
        }
        return O4.F_2.a;
    }
}
