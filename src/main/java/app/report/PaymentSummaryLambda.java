/*
 * Draws the payment and summary section of a purchase form. It shows the item count, shows the
 * formatted total, and offers fields for the amount paid, the method and notes. It ends with a
 * button that runs a `CreatePurchaseOrderAction`. Each editable field reads one `MutableState` and
 * writes back through a setter lambda created once and kept in the composer's remembered slots.
 * The button's action is rebuilt only when the view model, content or pay callback instance
 * changes. Whether the button is enabled is recomputed on every pass from the supplier key text
 * and the items list.
 */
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

public final class PaymentSummaryLambda implements Function2 {
    public final androidx.compose.runtime.MutableState $amountState;
    public final androidx.compose.runtime.MutableState $itemsState;
    public final androidx.compose.runtime.MutableState $methodState;
    public final androidx.compose.runtime.MutableState $notesState;
    public final DashboardViewModel $viewModel;
    public final double $total;
    public final Function0 $onPay;
    public final androidx.compose.runtime.MutableState $orderDateState;

    public final androidx.compose.runtime.MutableState $referenceState;

    public final androidx.compose.runtime.MutableState $statusState;

    public final androidx.compose.runtime.MutableState $supplierKeyState;

    public final UiState $content;

    /**
     * As with `OrderDetailsLambda`, fields are assigned by parameter name, so the positional order
     * here is what callers must follow. For example, the fifth argument becomes `$itemsState` and
     * must hold a `List`.
     */
    public PaymentSummaryLambda(double d, DashboardViewModel dashboardViewModel, UiState uiState, Function0 action, androidx.compose.runtime.MutableState itemsState, androidx.compose.runtime.MutableState amountState, androidx.compose.runtime.MutableState methodState, androidx.compose.runtime.MutableState notesState, androidx.compose.runtime.MutableState supplierKeyState, androidx.compose.runtime.MutableState orderDateState, androidx.compose.runtime.MutableState referenceState, androidx.compose.runtime.MutableState statusState) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.MutableState mutableState = $itemsState;
            // The count comes straight from the list's size. An empty list shows "0", and a state
            // holding a non-`List` value would throw here.
            ComposeForms.LabeledValueRow(6, 12, 0L, "Items Count:", String.valueOf(((List) mutableState.getValue()).size()), composer, false);
            String formatCurrency = CheckoutScreens.formatCurrency($total);
            // The total row is the only one passed `true`, and its color comes from the primary
            // token of the `ColorScheme` the composer supplies.
            ComposeForms.LabeledValueRow(390, 0, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary), "Total:", formatCurrency, composer, true);
            q0.P0_2.e(null, 0.0f, 0L, composer, 0, 7);
            androidx.compose.runtime.MutableState mutableState2 = $amountState;
            String amount = (String) mutableState2.getValue();
            composer.startReplaceGroup(-161772868);
            Object val = composer.rememberedValue();
            Object companion = t0.l_2.a;
            // On the first pass the remembered value is the same object as `t0.l_2.a`, so a
            // `StateSetterLambda2` bound to the amount state is created and stored. Later passes
            // reuse that instance. The method and notes setters below follow the same pattern with
            // indices 27 and 28.
            if (val == companion) {
                val = new StateSetterLambda2(mutableState2, 26);
                composer.updateRememberedValue(val);
            }
            composer.endReplaceGroup();
            ComposeForms.EditField(amount, (Function1) val, "Amount Paid Now", null, true, composer, 25008, 8);
            androidx.compose.runtime.MutableState mutableState3 = $methodState;
            String method = (String) mutableState3.getValue();
            // The dropdown always offers exactly "cash", "card" and "transfer". The current method
            // value is passed as the selection even if it is none of these.
            List<String> items = P4.m_2.i(new String[]{"cash", "card", "transfer"});
            composer.startReplaceGroup(-161768834);
            androidx.compose.runtime.MutableState mutableState4 = mutableState3;
            Object val2 = composer.rememberedValue();
            if (val2 == companion) {
                val2 = new StateSetterLambda2(mutableState4, 27);
                composer.updateRememberedValue(val2);
            }
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier method2 = androidx.compose.foundation.layout.c_2.d(F0.n_2.J, 1.0f);
            ComposeForms.showDropdownMenu(method, items, (Function1) val2, method2, composer, 3504);
            androidx.compose.runtime.MutableState mutableState5 = $notesState;
            String notes = (String) mutableState5.getValue();
            composer.startReplaceGroup(-161766211);
            Object val3 = composer.rememberedValue();
            if (val3 == companion) {
                val3 = new StateSetterLambda2(mutableState5, 28);
                composer.updateRememberedValue(val3);
            }
            composer.endReplaceGroup();
            ComposeForms.EditField(notes, (Function1) val3, "Notes", null, false, composer, 432, 24);
            Object state = false;
            // The button is enabled only when `j5.k_2.C` returns false for the supplier key text
            // and the items list is non-empty. A key that passes but an empty list still leaves it
            // disabled.
            if (!j5.k_2.C((String) $supplierKeyState.getValue()) && !((List) mutableState.getValue()).isEmpty()) {
                state = true;
            }
            androidx.compose.ui.Modifier spacer = androidx.compose.foundation.layout.c_2.d(F0.n_2.J, 1.0f);
            androidx.compose.foundation.shape.RoundedCornerShape buttonShape = h0.e_2.a(14);
            composer.startReplaceGroup(-161763468);
            DashboardViewModel viewModel = $viewModel;
            UiState content2 = $content;
            Function0 onPay = $onPay;
            // The action is recreated when any of the three checked inputs differs from the
            // previous pass. The `MutableState` holders it also captures are not part of this
            // check.
            boolean z = composer.changedInstance(viewModel) | composer.changedInstance(content2) | composer.changed(onPay);
            Object val5 = composer.rememberedValue();
            if (z || val5 == companion) {
                val5 = new CreatePurchaseOrderAction($viewModel, $content, $onPay, $supplierKeyState, $orderDateState, $referenceState, $statusState, $amountState, $methodState, $notesState, $itemsState);
                composer.updateRememberedValue(val5);
            }
            composer.endReplaceGroup();
            // The remembered action becomes the button's click handler, and `state` decides
            // whether it is enabled.
            q0.P0_2.b((Function0) val5, spacer, (boolean) state, buttonShape, null, null, null, null, null, ColorSchemeDefaults.Default, composer, 805306416, 496);
        }
        return Unit.INSTANCE;
    }
}
