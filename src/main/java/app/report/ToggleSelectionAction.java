package app.report;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction implements Function0 {
    public final int $id;
    public final t0.Y_2 $selected;
    public final t0.Y_2 $list;
    public final t0.U_2 $flag;
    public final int variant;

    /**
     * Argument order picks the variant: flag before list gives variant 0, list before flag gives
     * variant 1.
     */
    public ToggleSelectionAction(int id, t0.Y_2 selected, t0.U_2 flag, t0.Y_2 list) {
        this.variant = 0;
        this.$id = id;
        this.$selected = selected;
        this.$flag = flag;
        this.$list = list;
    }

    public ToggleSelectionAction(int id, t0.Y_2 selected, t0.Y_2 list, t0.U_2 flag) {
        this.variant = 1;
        this.$id = id;
        this.$selected = selected;
        this.$list = list;
        this.$flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                List reportDefinitions = InventoryReportKt.reportDefinitions;
                // The same id flips the flag; a different id is passed to $selected.e and the flag
                // is set to TRUE. A null flag value throws on unboxing.
                if (this.$selected.d() == $id) {
                    $flag.setValue(!(Boolean) $flag.getValue());
                } else {
                    this.$selected.e($id);
                    $flag.setValue(Boolean.TRUE);
                }
                InventoryReportKt.scheduleUpdate(this.$list, 0);
                return Unit.INSTANCE;
            default:
                List reportDefinitions2 = InventoryReportKt.reportDefinitions;
                // Variant 1 always ends with the flag FALSE, set after scheduleUpdate on the list.
                this.$selected.e($id);
                InventoryReportKt.scheduleUpdate(this.$list, 0);
                $flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
