/*
 * Holds five untyped slots and a change mask and, when invoked with a Composer, re-calls one of
 * four composables chosen by variant: 0 ListSection, 1 EditableField, 2 ReportTable, any other
 * ProductItem. Each branch casts the slots to the types its target expects, so the stored objects
 * must fit the variant or invoke throws ClassCastException.
 */
package app.report;

import app.cache.query.ProductEntity;
import app.compose.ContentSlot;
import app.core.Unit;
import app.dashboard.ComposeForms;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import app.state.UiState;
import java.util.ArrayList;
import java.util.List;

public final class CompositeRenderer implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changedFlags;

    /**
     * Slot types expected per variant: 0 takes a List, an ArrayList, a String and two content
     * slots; 2 a UiState, an ArrayList and three Strings; any other value a ProductEntity, a
     * UiState and three one-argument actions.
     */
    public CompositeRenderer(Object first, Object second, Object third, Object fourth, Object fifth, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Every branch ignores the incoming mask apart from its cast and passes the stored
                // flags with bit 0 set through updateChangedFlags.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeForms.ListSection((List) this.first, (ArrayList) this.second, (String) this.third, (ContentSlot) this.fourth, (ContentSlot) this.fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Argument order differs from slot order here: the String in third goes first,
                // then the action in first, the Strings in second and fourth, and the no-argument
                // action in fifth.
                ComposeForms.EditableField((String) this.third, (Function1) this.first, (String) this.second, (String) this.fourth, (Function0) this.fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ArrayList list = (ArrayList) this.second;
                String fourthText = (String) this.fourth;
                String fifthText = (String) this.fifth;
                InventoryReportKt.ReportTable((UiState) this.first, list, (String) this.third, fourthText, fifthText, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ProductForms.ProductItem((ProductEntity) this.first, (UiState) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes variant 1 and places each argument in the slot the variant-1 branch reads, which is
     * why str lands in third.
     */
    public CompositeRenderer(String str, Function1 valueAction, String secondText, String fourthText, Function0 action, int changedFlags) {
        this.variant = 1;
        this.third = str;
        this.first = valueAction;
        this.second = secondText;
        this.fourth = fourthText;
        this.fifth = action;
        this.changedFlags = changedFlags;
    }
}
