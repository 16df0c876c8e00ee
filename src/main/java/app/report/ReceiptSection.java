/*
 * Stores the arguments of one of two composables and replays them when invoked with a composer.
 * When k is 0 it calls ComposeForms.showActionButton with four strings; when k is 1 it calls
 * ManagementScreensKt.UnitGroupCard with a list and edit and delete callbacks. Both branches
 * ignore the second invoke argument and pass the stored flags, with the lowest bit set and run
 * through ComposeUpdater.updateChangedFlags.
 */
package app.report;

import app.dashboard.ComposeForms;
import app.dashboard.ManagementScreensKt;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReceiptSection implements Function2 {
    public final int k;
    public final String title;
    /**
     * items, onEdit and onDelete hold strings when k is 0, and a List and two Function1 callbacks
     * when k is 1. invoke casts them according to k, so a field's name does not fix its type.
     */
    public final Object items;
    public final Object onEdit;
    public final Object onDelete;
    public final boolean expanded;
    public final Function0 onToggle;
    public final int flags;

    public ReceiptSection(String title, String items, String onEdit, String onDelete, boolean expanded, Function0 onToggle, int flags) {
        this.k = 0;
        this.title = title;
        this.items = items;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.flags = flags;
    }

    /**
     * Sets k to 1. In this constructor the expanded flag and toggle callback come before the edit
     * and delete callbacks, unlike in the k 0 constructor.
     */
    public ReceiptSection(String title, List items, boolean expanded, Function0 onToggle, Function1 onEdit, Function1 onDelete, int flags) {
        this.k = 1;
        this.title = title;
        this.items = items;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.k) {
            case 0:
                int changed = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ComposeForms.showActionButton(this.title, (String) this.items, (String) this.onEdit,
                        (String) this.onDelete, this.expanded, this.onToggle, (Composer) p1, changed);
                return Unit.INSTANCE;
            
            default:
                int changed2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ManagementScreensKt.UnitGroupCard(this.title, (List) this.items, this.expanded, this.onToggle,
                        (Function1) this.onEdit, (Function1) this.onDelete, (Composer) p1, changed2);
                return Unit.INSTANCE;
        }
    }
}
