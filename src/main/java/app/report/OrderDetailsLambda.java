/*
 * Lays out three `ComposeForms.SectionCard` blocks: order details, order items, and payment with
 * summary. Each card's body is a separate lambda built from a subset of the captured state
 * holders. One `MutableState` may feed more than one card, so an edit in one section is visible in
 * another. Nothing is drawn when the composer allows skipping.
 */
package app.report;

import app.dashboard.ComposeForms;
import app.state.DashboardViewModel;
import app.state.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderDetailsLambda implements Function2 {
    public final androidx.compose.runtime.MutableState $addressState;
    public final Function0 $onPay;
    public final androidx.compose.runtime.MutableState $nameState;
    public final androidx.compose.runtime.MutableState $dateState;
    public final DashboardViewModel $viewModel;
    public final androidx.compose.runtime.MutableState $listState;
    public final androidx.compose.runtime.MutableState $itemsState;
    public final androidx.compose.runtime.MutableState $phoneState;
    public final androidx.compose.runtime.MutableState $notesState;

    public final androidx.compose.runtime.MutableState $extraState;

    public final androidx.compose.runtime.MutableState $statusState;

    public final UiState $content;

    public final double $total;

    /**
     * The thirteen arguments are assigned by name, not position, so the constructor order differs
     * from the field order. Callers must match each `MutableState` to the right parameter name.
     */
    public OrderDetailsLambda(double d, UiState uiState, DashboardViewModel dashboardViewModel, Function0 action, androidx.compose.runtime.MutableState itemsState, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState addressState, androidx.compose.runtime.MutableState phoneState, androidx.compose.runtime.MutableState listState, androidx.compose.runtime.MutableState statusState, androidx.compose.runtime.MutableState extraState, androidx.compose.runtime.MutableState notesState) {
        $content = uiState;
        $itemsState = itemsState;
        $dateState = dateState;
        $nameState = nameState;
        $addressState = addressState;
        $phoneState = phoneState;
        $listState = listState;
        $total = d;
        $viewModel = dashboardViewModel;
        $onPay = action;
        $statusState = statusState;
        $extraState = extraState;
        $notesState = notesState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // This is the same skip rule as the other lambdas: low bits equal to 2 plus `getSkipping`
        // means the three cards are not rebuilt.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // This card reads `$itemsState`, `$dateState`, `$nameState` and `$addressState`. The same
        // four objects are handed to the payment card below under other names.
        ComposeForms.SectionCard("Order Details", B0.k_2.b(1430587095, new FormContentLambda($content, $itemsState, $dateState, $nameState, $addressState), composer2), composer2, 0x36);
        // `$listState` is shared with the payment card, where it becomes `$itemsState` and drives
        // the item count and the enable check.
        ComposeForms.SectionCard("Order Items", B0.k_2.b(67545934, new ItemsContent($content, $phoneState, $listState, 0), composer2), composer2, 0x36);
        // Arguments bind by position. `$listState` becomes `itemsState`, `$statusState` becomes
        // `amountState`, `$extraState` becomes `methodState`, `$itemsState` becomes
        // `supplierKeyState`, `$dateState` becomes `orderDateState`, `$nameState` becomes
        // `referenceState` and `$addressState` becomes `statusState`.
        ComposeForms.SectionCard("Payment & Summary", B0.k_2.b(-490438129, new PaymentSummaryLambda($total, $viewModel, $content, $onPay, $listState, $statusState, $extraState, $notesState, $itemsState, $dateState, $nameState, $addressState), composer2), composer2, 0x36);
        return Unit.INSTANCE;
    }
}
