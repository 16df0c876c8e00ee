package app.report;

import app.dashboard.ComposeForms;
import app.state.DashboardViewModel;
import app.state.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lays out three section cards in a fixed order: order details, order items, then payment and
 * summary.
 */
public final class OrderDetailsLambda implements Function2 {
    public final t0.U_2 $addressState;
    public final Function0 $onPay;
    public final t0.U_2 $nameState;
    public final t0.U_2 $dateState;
    public final DashboardViewModel $viewModel;
    public final t0.U_2 $listState;
    public final t0.U_2 $itemsState;
    public final t0.U_2 $phoneState;
    public final t0.U_2 $notesState;

    public final t0.U_2 $extraState;

    public final t0.U_2 $statusState;

    public final UiState $content;

    public final double $total;

    public OrderDetailsLambda(double d, UiState uiState, DashboardViewModel dashboardViewModel, Function0 action, t0.U_2 itemsState, t0.U_2 dateState, t0.U_2 nameState, t0.U_2 addressState, t0.U_2 phoneState, t0.U_2 listState, t0.U_2 statusState, t0.U_2 extraState, t0.U_2 notesState) {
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
        t0.o_2 composer2 = (t0.o_2) composer;
        // This is the same skip check as in the other blocks; returning here draws no card.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.C()) {
            composer2.Q();
            return Unit.INSTANCE;
        }
        // $itemsState and $dateState go to the details form and also, by position, into the
        // payment block as its supplier key and order date states.
        ComposeForms.SectionCard("Order Details", B0.k_2.b(1430587095, new FormContentLambda($content, $itemsState, $dateState, $nameState, $addressState), composer2), composer2, 0x36);
        // The same $listState object goes to ItemsContent and to the payment block, where it backs
        // the item count.
        ComposeForms.SectionCard("Order Items", B0.k_2.b(67545934, new ItemsContent($content, $phoneState, $listState, 0), composer2), composer2, 0x36);
        // Position decides roles in PaymentSummaryLambda: $listState becomes the item list,
        // $statusState the amount, $extraState the method, $nameState the reference and
        // $addressState the status.
        ComposeForms.SectionCard("Payment & Summary", B0.k_2.b(-490438129, new PaymentSummaryLambda($total, $viewModel, $content, $onPay, $listState, $statusState, $extraState, $notesState, $itemsState, $dateState, $nameState, $addressState), composer2), composer2, 0x36);
        return Unit.INSTANCE;
    }
}
