/*
 * Holds the arguments of one labeled row and replays them into a composable when invoked with a
 * composer. When k is 0 it draws a ComposeForms.LabeledValueRow, and when k is 1 an
 * InventoryReportKt.showActionButton, with the same argument order in both. The second invoke
 * argument is ignored.
 */
package app.report;

import app.dashboard.ComposeForms;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrintLineAction implements Function2 {
    public final int k;
    public final String text;
    public final String bold;
    public final long size;
    public final boolean alignment;
    public final int flags;
    public final int align;

    /**
     * This overload, selected by a boolean before the long, sets k to 0. Its boolean parameter
     * named size is stored in the alignment field, and its long named alignment is stored in size.
     */
    public PrintLineAction(String text, String bottomFeed, boolean size, long alignment, int align, int flags) {
        this.k = 0;
        this.text = text;
        this.bold = bottomFeed;
        this.size = alignment;
        this.alignment = size;
        // In both constructors the parameter named align is stored in flags, which invoke ORs with
        // 1 to form the change flags. The parameter named flags is stored in align, which invoke
        // passes as the second argument.
        this.flags = align;
        this.align = flags;
    }

    public PrintLineAction(String text, String bold, long size, boolean alignment, int align, int flags) {
        this.k = 1;
        this.text = text;
        this.bold = bold;
        this.size = size;
        this.alignment = alignment;
        this.flags = align;
        this.align = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.k) {
            case 0:
                ComposeForms.LabeledValueRow(
                        ComposeUpdater.updateChangedFlags(this.flags | 1),
                        this.align, this.size,
                        this.text,
                        this.bold,
                        (Composer) composer,
                        this.alignment);
                return Unit.INSTANCE;
            default:
                InventoryReportKt.showActionButton(
                        ComposeUpdater.updateChangedFlags(this.flags | 1),
                        this.align, this.size,
                        this.text,
                        this.bold,
                        (Composer) composer,
                        this.alignment);
                return Unit.INSTANCE;
        }
    }
}
