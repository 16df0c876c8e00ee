/*
 * Renders one row per customer with receipt statistics derived from the shared UiState, in one of
 * two layouts chosen by variant: 0 uses CustomerCard, any other value CustomerStats. For each
 * customer it counts the receipts whose customerName matches the customer's name under
 * StringReplacer.sameText, then sums the totals of those receipts in a second pass. Each row also
 * gets three setter callbacks bound to the three MutableState fields, kept in remembered slots so
 * they are built only once. An empty customer list shows a single "No customers found" message
 * instead.
 */
package app.report;

import app.cache.query.CustomerEntity;
import app.cache.query.ReceiptEntity;
import app.collections.IterableUtils;
import app.core.Unit;
import app.dashboard.ManagementScreensKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.runtime.ComposeSlots;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.state.UiState;
import app.text.StringReplacer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CustomerListContent implements Function2 {
    public final int variant;
    public final List<CustomerEntity> customers;
    /**
     * Each of the three states feeds exactly one setter, in field order, in both variants.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final UiState uiState;

    /**
     * The three states are not read here; they are only bound into the setters each row receives.
     */
    public CustomerListContent(List list, UiState uiState, MutableState firstState, MutableState secondState, MutableState thirdState, int variant) {
        this.variant = variant;
        this.customers = list;
        this.uiState = uiState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the change mask equal 2 and the composer allows
                // skipping, the group is skipped and nothing is emitted.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                List<CustomerEntity> list = this.customers;
                // The empty and non-empty layouts sit in replace groups with different keys, so
                // switching between them replaces the emitted content rather than reusing it.
                if (list.isEmpty()) {
                    composer.startReplaceGroup(-559706551);
                    ManagementScreensKt.StatCell("No customers found", 6, composer, 54);
                    composer.endReplaceGroup();
                    break;
                } else {
                    composer.startReplaceGroup(-559605832);
                    // Receipts are scanned twice per customer, so work grows with the number of
                    // customers times the number of receipts.
                    for (CustomerEntity customerEntity : list) {
                        UiState uiState = this.uiState;
                        List receipts = uiState.receipts;
                        int receiptCount = 0;
                        // An empty receipt list leaves the count at 0 without iterating.
                        if (receipts == null || !receipts.isEmpty()) {
                            Iterator it = receipts.iterator();
                            int matched = 0;
                            while (it.hasNext()) {
                                // The count is incremented only on a name match; if it wraps below
                                // zero after Integer.MAX_VALUE matches,
                                // IterableUtils.throwCountOverflow is called.
                                if (StringReplacer.sameText(((ReceiptEntity) it.next()).customerName, customerEntity.name) && (matched = matched + 1) < 0) {
                                    IterableUtils.throwCountOverflow();
                                    throw null;
                                }
                            }
                            receiptCount = matched;
                        }
                        // A second pass collects the same matching receipts to sum their totals.
                        // Example: receipts for customer A with totals 10.5 and 4.5 plus one for
                        // customer B give A a count of 2 and a total of 15.0.
                        ArrayList matching = new ArrayList();
                        for (Object receipt : uiState.receipts) {
                            if (StringReplacer.sameText(((ReceiptEntity) receipt).customerName, customerEntity.name)) {
                                matching.add(receipt);
                            }
                        }
                        // With no matches the total stays 0.0.
                        double total = 0.0d;
                        Iterator totalIterator = matching.iterator();
                        while (totalIterator.hasNext()) {
                            total += ((ReceiptEntity) totalIterator.next()).total;
                        }
                        // Each setter is created only when its remembered slot is empty, so later
                        // compositions reuse the first instance even if different state objects
                        // are captured by then.
                        composer.startReplaceGroup(1572394404);
                        Object rememberedFirst = composer.rememberedValue();
                        Object empty = ComposeSlots.EMPTY;
                        if (rememberedFirst == empty) {
                            // FilterStateSetter takes a state and a fixed code; the three setters
                            // differ only in their state and code (27, 28, 29).
                            rememberedFirst = new FilterStateSetter(this.firstState, 27);
                            composer.updateRememberedValue(rememberedFirst);
                        }
                        Function1 firstAction = (Function1) rememberedFirst;
                        Object rememberedSecond = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.d(composer, false, 1572396479);
                        if (rememberedSecond == empty) {
                            rememberedSecond = new FilterStateSetter(this.secondState, 28);
                            composer.updateRememberedValue(rememberedSecond);
                        }
                        Function1 secondAction = (Function1) rememberedSecond;
                        Object rememberedThird = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.d(composer, false, 1572398463);
                        if (rememberedThird == empty) {
                            rememberedThird = new FilterStateSetter(this.thirdState, 29);
                            composer.updateRememberedValue(rememberedThird);
                        }
                        Function1 thirdAction = (Function1) rememberedThird;
                        // The setter group closes before the row is emitted, so the row itself
                        // sits in the outer list group.
                        composer.endReplaceGroup();
                        i = 224256;
                        // Rows are emitted in list order, each with the remembered setters and the
                        // count and total computed just above.
                        ManagementScreensKt.CustomerCard(customerEntity, receiptCount, total, firstAction, secondAction, thirdAction, composer, i);
                    }
                    composer.endReplaceGroup();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Same skip test as variant 0, written as its negation so the rendering path comes
                // first.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    List<CustomerEntity> list = this.customers;
                    // This branch repeats variant 0's counting and summing but uses its own group
                    // keys.
                    if (!list.isEmpty()) {
                        composer.startReplaceGroup(-558805133);
                        for (CustomerEntity customerEntity : list) {
                            UiState uiState = this.uiState;
                            List receipts = uiState.receipts;
                            int receiptCount = 0;
                            if (receipts == null || !receipts.isEmpty()) {
                                Iterator it = receipts.iterator();
                                int matched = 0;
                                while (it.hasNext()) {
                                    if (StringReplacer.sameText(((ReceiptEntity) it.next()).customerName, customerEntity.name) && (matched = matched + 1) < 0) {
                                        IterableUtils.throwCountOverflow();
                                        throw null;
                                    }
                                }
                                receiptCount = matched;
                            }
                            ArrayList matching = new ArrayList();
                            for (Object receipt : uiState.receipts) {
                                if (StringReplacer.sameText(((ReceiptEntity) receipt).customerName, customerEntity.name)) {
                                    matching.add(receipt);
                                }
                            }
                            double total = 0.0d;
                            Iterator totalIterator = matching.iterator();
                            while (totalIterator.hasNext()) {
                                total += ((ReceiptEntity) totalIterator.next()).total;
                            }
                            composer.startReplaceGroup(1572420388);
                            Object rememberedFirst = composer.rememberedValue();
                            Object empty = ComposeSlots.EMPTY;
                            if (rememberedFirst == empty) {
                                // Here the setters are FieldSetter instances with codes 0, 1 and
                                // 2, again created once per remembered slot.
                                rememberedFirst = new FieldSetter(this.firstState, 0);
                                composer.updateRememberedValue(rememberedFirst);
                            }
                            Function1 firstAction = (Function1) rememberedFirst;
                            Object rememberedSecond = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.d(composer, false, 1572422463);
                            if (rememberedSecond == empty) {
                                rememberedSecond = new FieldSetter(this.secondState, 1);
                                composer.updateRememberedValue(rememberedSecond);
                            }
                            Function1 secondAction = (Function1) rememberedSecond;
                            Object rememberedThird = com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.d(composer, false, 1572424447);
                            if (rememberedThird == empty) {
                                rememberedThird = new FieldSetter(this.thirdState, 2);
                                composer.updateRememberedValue(rememberedThird);
                            }
                            Function1 thirdAction = (Function1) rememberedThird;
                            composer.endReplaceGroup();
                            i = 224256;
                            // CustomerStats gets the same six values CustomerCard gets in variant
                            // 0.
                            ManagementScreensKt.CustomerStats(customerEntity, receiptCount, total, firstAction, secondAction, thirdAction, composer, i);
                        }
                        composer.endReplaceGroup();
                        break;
                    } else {
                        composer.startReplaceGroup(-558906007);
                        // The empty case uses HeadingText here rather than StatCell.
                        ManagementScreensKt.HeadingText("No customers found", composer, 6);
                        composer.endReplaceGroup();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
        }
        // Both variants reach here after emitting; only the skip paths return early.
        return Unit.INSTANCE;
    }
}
