/*
 * Restart lambda for two chart composables that take the same arguments. Variant 0 re-calls
 * SaleTrendsChart and any other value re-calls PaymentMethodChart. Each gets the captured items,
 * selected list and enabled flag, the given Composer, and the captured flags with the low bit set.
 */
package app.report;

import core.Unit;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ListContentLambda implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final List items;
    public final ArrayList selected;
    public final int variant;

    /**
     * The fourth argument is the flags word and the fifth is the variant. Swapping them would
     * change which chart is drawn and what flags it gets.
     */
    public ListContentLambda(List list, ArrayList arrayList, boolean z, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.selected = arrayList;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                InventoryReportKt.SaleTrendsChart(this.items, this.selected, this.enabled, composer, ComposeUpdater.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                InventoryReportKt.PaymentMethodChart(this.items, this.selected, this.enabled, composer2, ComposeUpdater.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
