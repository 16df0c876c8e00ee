package app.report;

import app.state.DashboardViewModel;
import app.state.WidgetEntry;

/**
 * Adds each drag step to offset and moves the row by one position once the total passes 48 in
 * either direction.
 */
public final class SwipeDismissListener implements b5.e_2 {
    public final t0.X_2 offset;
    public final DashboardViewModel list;
    public final WidgetEntry row;

    public SwipeDismissListener(DashboardViewModel dashboardViewModel, WidgetEntry widgetEntry, t0.X_2 floatState) {
        this.list = dashboardViewModel;
        this.row = widgetEntry;
        this.offset = floatState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Y0.r_2 dragScope = (Y0.r_2) p1;
        L0.b_2 dragAmount = (L0.b_2) p2;
        t0.X_2 floatState = this.offset;
        float current = floatState.d();
        // The drag amount from L0.b_2.f is added to the stored offset; e.g. 40 plus 10 gives 50,
        // which moves the widget up and resets the offset to 0.
        floatState.e(L0.b_2.f(dragAmount.a) + current);
        float floatValue = floatState.d();
        WidgetEntry widgetEntry = this.row;
        DashboardViewModel dashboardViewModel = this.list;
        // Once the accumulated drag passes 48 in either direction, move the widget and reset the offset
        if (floatValue > 48.0f) {
            dashboardViewModel.moveWidgetUp(widgetEntry);
            floatState.e(0.0f);
        } else if (floatState.d() < -48.0f) {
            dashboardViewModel.moveWidgetDown(widgetEntry);
            floatState.e(0.0f);
        }
        return O4.F_2.a;
    }
}
