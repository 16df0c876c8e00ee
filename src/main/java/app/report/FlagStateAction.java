/*
 * Zero-argument callback that owns one MutableState and, on each invoke, writes a value chosen by
 * $r8$classId. Depending on the branch, that value is null, a fixed Boolean, or the negation of
 * the Boolean currently held. A few branches instead hand the state to
 * CheckoutScreens.setStateValue. Every branch returns Unit.INSTANCE, and nothing is kept between
 * calls except what the MutableState itself holds.
 */
package app.report;

import kotlin.jvm.functions.Function0;
import app.dashboard.CheckoutScreens;
import app.report.InventoryReportKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import java.util.List;

public final class FlagStateAction implements Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 have their own cases, and any other value falls
     * to default.
     */
    public final int $r8$classId;
    public final MutableState flagState;

    public FlagStateAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.flagState;
        // Branch map: null for 0, 3, 8, 10, 13, 14, 16, 17, 28 and default; TRUE for 9, 11, 18,
        // 24; FALSE for 2, 4, 5, 6, 19, 20, 22, 26, 27; toggle for 1, 7, 12, 15; setStateValue for
        // 21, 23, 25.
        switch (this.$r8$classId) {
            case 0:
                mutableState.setValue(null);
                return unit;
            case 1: {
                List reports = InventoryReportKt.reportDefinitions;
                // Toggle precondition: the state must already hold a non-null Boolean, because the
                // value is cast to Boolean and unboxed. For example, TRUE becomes FALSE and FALSE
                // becomes TRUE.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3: {
                List reports = InventoryReportKt.reportDefinitions;
                mutableState.setValue(null);
                return unit;
            }
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5: {
                List reports = InventoryReportKt.reportDefinitions;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                // Same toggle as case 1, with the same non-null Boolean precondition.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 8:
                mutableState.setValue(null);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(null);
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 13:
                mutableState.setValue(null);
                return unit;
            case 14:
                mutableState.setValue(null);
                return unit;
            case 15:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 16:
                mutableState.setValue(null);
                return unit;
            case 17:
                mutableState.setValue(null);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                // Cases 21, 23 and 25 do not write the state directly. They pass it to
                // CheckoutScreens.setStateValue with false, true and false respectively.
                CheckoutScreens.setStateValue(mutableState, false);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                CheckoutScreens.setStateValue(mutableState, true);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                CheckoutScreens.setStateValue(mutableState, false);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(null);
                return unit;
            // Reached for 29 and above and for any negative value, clearing the state to null.
            default:
                mutableState.setValue(null);
                return unit;
        }
    }
}
