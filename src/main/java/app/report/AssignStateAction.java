/*
 * Callback that, when invoked, stores a captured FinanceRecordEntity into a captured MutableState
 * and returns Unit.INSTANCE. The three fields are final and set once in the constructor, so
 * invoking one instance again writes the same record again.
 */
package app.report;

import kotlin.jvm.functions.Function0;
import app.cache.query.FinanceRecordEntity;
import core.Unit;
import androidx.compose.runtime.MutableState;

public final class AssignStateAction implements Function0 {
    /**
     * Selects a branch in invoke. Every branch, default included, performs the same assignment, so
     * the value passed here does not change behaviour.
     */
    public final int $r8$classId;
    public final FinanceRecordEntity $record;
    public final MutableState $state;

    public AssignStateAction(FinanceRecordEntity financeRecordEntity, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$record = financeRecordEntity;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Example: an instance built with classId 3 and one built with 42 both end by calling
        // setValue with the record. No branch reads the state's previous value first.
        switch (this.$r8$classId) {
            case 0:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 1:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 2:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 5:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 6:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            case 7:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
            default:
                this.$state.setValue(this.$record);
                return Unit.INSTANCE;
        }
    }
}
