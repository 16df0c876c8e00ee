/*
 * Holds a one-argument callback and, when invoked, passes it a fixed lowercase key chosen by kind,
 * such as "invoice" or "total".
 */
package app.report;

public final class InvoiceHeaderLabelAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public InvoiceHeaderLabelAction(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 map in order to invoice, date, customer, cashier, items, total and profit,
        // so kind 5 sends "total". Any other kind, including 7 and negatives, sends "status".
        // Whatever the callback returns is discarded.
        switch (this.kind) {
            case 0:
                this.callback.invoke("invoice");
                return O4.F_2.a;
            case 1:
                this.callback.invoke("date");
                return O4.F_2.a;
            case 2:
                this.callback.invoke("customer");
                return O4.F_2.a;
            case 3:
                this.callback.invoke("cashier");
                return O4.F_2.a;
            case 4:
                this.callback.invoke("items");
                return O4.F_2.a;
            case 5:
                this.callback.invoke("total");
                return O4.F_2.a;
            case 6:
                this.callback.invoke("profit");
                return O4.F_2.a;
            default:
                this.callback.invoke("status");
                return O4.F_2.a;
        }
    }
}
