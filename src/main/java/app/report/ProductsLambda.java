/*
 * Content lambdas for three icon buttons bound to one finance record. Variant 0 shows
 * ScreenLambdas.editButton, variant 1 shows deleteButton, and any other value shows viewButton.
 * Each is passed to iconButton with a click handler that is an AssignStateAction built from the
 * record and the captured state. The action is remembered in the composer's slot table and rebuilt
 * only when the record changes or no value has been stored yet. Recompositions with the same
 * record therefore reuse one instance. Each branch wraps that remember step in its own replace
 * group.
 */
package app.report;

import app.cache.query.FinanceRecordEntity;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import material.ButtonKit;
import runtime.ComposeSlots;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import ui.ModifierCompanion;

public final class ProductsLambda implements Function2 {
    public final int variant;
    public final FinanceRecordEntity model;
    public final MutableState state;

    public ProductsLambda(FinanceRecordEntity model, MutableState mutableState, int i) {
        this.variant = i;
        this.model = model;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags are 2 and the composer may skip,
                // skipToGroupEnd keeps the earlier output and nothing below runs. Example: flags 6
                // gives 6 & 3 = 2, so the branch is skipped if skipping is allowed. Flags 7 gives
                // 3, so it runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Each branch uses a different fixed key, so the groups of the three branches
                    // are never matched to one another.
                    composer.startReplaceGroup(876152361);
                    FinanceRecordEntity financeRecordEntity = this.model;
                    // changed stores the record in the slot table and reports whether it differs
                    // from the previous composition's record. That drives the rebuild test below.
                    boolean changed = composer.changed(financeRecordEntity);
                    Object remembered = composer.rememberedValue();
                    // Rebuilt when the record changed or the slot still holds the EMPTY marker on
                    // first composition. The state object is not part of this test.
                    if (changed || remembered == ComposeSlots.EMPTY) {
                        // Action variant 0 goes with the edit icon.
                        remembered = new AssignStateAction(financeRecordEntity, this.state, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    // The group must be closed before the button is emitted, so the button is not
                    // placed inside the remember group.
                    composer.endReplaceGroup();
                    // The remembered action becomes the click handler. The three branches differ
                    // only in group key, action variant and icon content.
                    ButtonKit.iconButton(action, androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, 34), false, null, null, ScreenLambdas.editButton, composer, 196656, 28);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    composer2.startReplaceGroup(265288607);
                    FinanceRecordEntity financeRecordEntity2 = this.model;
                    boolean changed2 = composer2.changed(financeRecordEntity2);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed2 || remembered2 == ComposeSlots.EMPTY) {
                        // Action variant 1 goes with the delete icon.
                        remembered2 = new AssignStateAction(financeRecordEntity2, this.state, 1);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 action2 = (Function0) remembered2;
                    composer2.endReplaceGroup();
                    ButtonKit.iconButton(action2, androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, 34), false, null, null, ScreenLambdas.deleteButton, composer2, 196656, 28);
                    break;
                }
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    composer3.startReplaceGroup(-51734063);
                    FinanceRecordEntity financeRecordEntity3 = this.model;
                    boolean changed3 = composer3.changed(financeRecordEntity3);
                    Object remembered3 = composer3.rememberedValue();
                    if (changed3 || remembered3 == ComposeSlots.EMPTY) {
                        // Action variant 7, not 2, goes with the view icon, so the action variants
                        // do not follow the branch numbering.
                        remembered3 = new AssignStateAction(financeRecordEntity3, this.state, 7);
                        composer3.updateRememberedValue(remembered3);
                    }
                    Function0 action3 = (Function0) remembered3;
                    composer3.endReplaceGroup();
                    ButtonKit.iconButton(action3, androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, 34), false, null, null, ScreenLambdas.viewButton, composer3, 196656, 28);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
