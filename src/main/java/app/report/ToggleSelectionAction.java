/*
 * Updates a selection held in two `MutableIntState` holders and one `MutableState` flag. Variant 0
 * toggles or selects the given id and sets the flag. Variant 1 always selects the id and clears
 * the flag. Both then call `InventoryReportKt.scheduleUpdate` with the list holder and 0.
 */
package app.report;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction implements Function0 {
    public final int $id;
    public final androidx.compose.runtime.MutableIntState $selected;
    public final androidx.compose.runtime.MutableIntState $list;
    public final androidx.compose.runtime.MutableState $flag;
    public final int variant;

    /**
     * Chosen by argument order: the `MutableState` flag before the second `MutableIntState` gives
     * variant 0, the toggle behaviour.
     */
    public ToggleSelectionAction(int id, androidx.compose.runtime.MutableIntState selected, androidx.compose.runtime.MutableState flag, androidx.compose.runtime.MutableIntState list) {
        this.variant = 0;
        this.$id = id;
        this.$selected = selected;
        this.$flag = flag;
        this.$list = list;
    }

    /**
     * With the second `MutableIntState` before the flag this becomes variant 1, which selects
     * without toggling.
     */
    public ToggleSelectionAction(int id, androidx.compose.runtime.MutableIntState selected, androidx.compose.runtime.MutableIntState list, androidx.compose.runtime.MutableState flag) {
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
                // Re-pressing the selected id flips the flag, e.g. selected 3, id 3, flag true
                // gives false. A different id selects it and sets the flag true. The flag must
                // hold a non-null `Boolean` because it is unboxed.
                if (this.$selected.getIntValue() == $id) {
                    $flag.setValue(!(Boolean) $flag.getValue());
                } else {
                    this.$selected.setIntValue($id);
                    $flag.setValue(Boolean.TRUE);
                }
                InventoryReportKt.scheduleUpdate(this.$list, 0);
                return Unit.INSTANCE;
            default:
                // In variant 1 the flag is cleared after `scheduleUpdate`, whereas variant 0 sets
                // it before.
                List reportDefinitions2 = InventoryReportKt.reportDefinitions;
                this.$selected.setIntValue($id);
                InventoryReportKt.scheduleUpdate(this.$list, 0);
                $flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
