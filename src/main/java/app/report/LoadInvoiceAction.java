/*
 * Starts a coroutine in a captured scope when clicked. Variant 0 launches a ScanCoroutine and any
 * other value launches a BrowseCoroutine. Both are built from the same UI state, receipt, printer
 * context and Android context. The value returned by launch is not kept, so invoke neither waits
 * on nor reads the coroutine's outcome.
 */
package app.report;

import android.content.Context;
import app.cache.query.ReceiptEntity;
import app.printer.PrinterContext;
import app.state.UiState;
import app.coroutines.CoroutineBuilders;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LoadInvoiceAction implements Function0 {
    public final UiState uiState;
    public final ReceiptEntity pairingState;
    public final PrinterContext bluetoothRepo;
    public final Context context;
    public final CoroutineScope scope;
    public final int variant;

    /**
     * The first argument is the scope the coroutine is launched in, and the last int picks the
     * variant.
     */
    public LoadInvoiceAction(CoroutineScope salesData, UiState uiState, ReceiptEntity receiptEntity, PrinterContext printerContext, Context context2, int i) {
        this.variant = i;
        this.scope = salesData;
        this.uiState = uiState;
        this.pairingState = receiptEntity;
        this.bluetoothRepo = printerContext;
        this.context = context2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new coroutine object is built on every invoke, so repeated clicks start
                // independent runs.
                CoroutineBuilders.launch(this.scope, null, null, new ScanCoroutine(this.uiState, this.pairingState, this.bluetoothRepo, this.context, null), 3);
                break;
            default:
                CoroutineBuilders.launch(this.scope, null, null, new BrowseCoroutine(this.uiState, this.pairingState, this.bluetoothRepo, this.context, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
