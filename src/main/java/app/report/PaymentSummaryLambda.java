package app.report;

import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import app.state.DashboardViewModel;
import app.state.UiState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws the payment and summary block of an order: item count, total, amount, method, notes, and a
 * button that builds a CreatePurchaseOrderAction from all captured states.
 */
public final class PaymentSummaryLambda implements Function2 {
    public final t0.U_2 $amountState;
    public final t0.U_2 $itemsState;
    public final t0.U_2 $methodState;
    public final t0.U_2 $notesState;
    public final DashboardViewModel $viewModel;
    public final double $total;
    public final Function0 $onPay;
    public final t0.U_2 $orderDateState;

    public final t0.U_2 $referenceState;

    public final t0.U_2 $statusState;

    public final t0.U_2 $supplierKeyState;

    public final UiState $content;

    /**
     * States bind by parameter position, not by the caller's names. For example,
     * OrderDetailsLambda passes its $listState as itemsState here.
     */
    public PaymentSummaryLambda(double d, DashboardViewModel dashboardViewModel, UiState uiState, Function0 action, t0.U_2 itemsState, t0.U_2 amountState, t0.U_2 methodState, t0.U_2 notesState, t0.U_2 supplierKeyState, t0.U_2 orderDateState, t0.U_2 referenceState, t0.U_2 statusState) {
        $itemsState = itemsState;
        $amountState = amountState;
        $methodState = methodState;
        $notesState = notesState;
        $statusState = statusState;
        $orderDateState = orderDateState;
        $total = d;
        $viewModel = dashboardViewModel;
        $content = uiState;
        $onPay = action;
        $supplierKeyState = supplierKeyState;
        $referenceState = referenceState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.o_2 composer = (t0.o_2) composerArg;
        // When the low two bits of changed equal 2 and composer.C() is true, only composer.Q()
        // runs and nothing below is drawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            t0.U_2 mutableState = $itemsState;
            // The count shows the current list size, so three entries read as "3".
            ComposeForms.LabeledValueRow(6, 12, 0L, "Items Count:", String.valueOf(((List) mutableState.getValue()).size()), composer, false);
            String formatCurrency = CheckoutScreens.formatCurrency($total);
            ComposeForms.LabeledValueRow(390, 0, ((q0.V_2) composer.l(q0.X_2.a)).a, "Total:", formatCurrency, composer, true);
            q0.P0_2.e(null, 0.0f, 0L, composer, 0, 7);
            t0.U_2 mutableState2 = $amountState;
            String amount = (String) mutableState2.getValue();
            composer.V(-161772868);
            Object val = composer.L();
            t0.O_2 companion = t0.l_2.a;
            // A setter is built only when composer.L() yields t0.l_2.a; otherwise the object it
            // returned is reused. The same pattern repeats for method and notes.
            if (val == companion) {
                val = new StateSetterLambda2(mutableState2, 26);
                composer.f0(val);
            }
            composer.q(false);
            ComposeForms.EditField(amount, (Function1) val, "Amount Paid Now", null, true, composer, 25008, 8);
            t0.U_2 mutableState3 = $methodState;
            String method = (String) mutableState3.getValue();
            // The method choices are fixed to these three strings, in this order.
            List<String> items = P4.m_2.i(new String[]{"cash", "card", "transfer"});
            composer.V(-161768834);
            t0.U_2 mutableState4 = mutableState3;
            Object val2 = composer.L();
            if (val2 == companion) {
                val2 = new StateSetterLambda2(mutableState4, 27);
                composer.f0(val2);
            }
            composer.q(false);
            F0.q_2 method2 = androidx.compose.foundation.layout.c_2.d(F0.n_2.J, 1.0f);
            ComposeForms.showDropdownMenu(method, items, (Function1) val2, method2, composer, 3504);
            t0.U_2 mutableState5 = $notesState;
            String notes = (String) mutableState5.getValue();
            composer.V(-161766211);
            Object val3 = composer.L();
            if (val3 == companion) {
                val3 = new StateSetterLambda2(mutableState5, 28);
                composer.f0(val3);
            }
            composer.q(false);
            ComposeForms.EditField(notes, (Function1) val3, "Notes", null, false, composer, 432, 24);
            Object state = false;
            // The button is enabled only when j5.k_2.C is false for the supplier key and the item
            // list has at least one entry.
            if (!j5.k_2.C((String) $supplierKeyState.getValue()) && !((List) mutableState.getValue()).isEmpty()) {
                state = true;
            }
            F0.q_2 spacer = androidx.compose.foundation.layout.c_2.d(F0.n_2.J, 1.0f);
            h0.d_2 buttonShape = h0.e_2.a(14);
            composer.V(-161763468);
            DashboardViewModel viewModel = $viewModel;
            UiState content2 = $content;
            Function0 onPay = $onPay;
            // Bitwise | evaluates all three checks even after one is true; || would skip the later
            // calls.
            boolean z = composer.i(viewModel) | composer.i(content2) | composer.g(onPay);
            Object val5 = composer.L();
            // The action is rebuilt when any of the three checks is true or composer.L() yields
            // t0.l_2.a.
            if (z || val5 == companion) {
                val5 = new CreatePurchaseOrderAction($viewModel, $content, $onPay, $supplierKeyState, $orderDateState, $referenceState, $statusState, $amountState, $methodState, $notesState, $itemsState);
                composer.f0(val5);
            }
            composer.q(false);
            q0.P0_2.b((Function0) val5, spacer, (boolean) state, buttonShape, null, null, null, null, null, ColorSchemeDefaults.Default, composer, 805306416, 496);
        }
        return Unit.INSTANCE;
    }
}
