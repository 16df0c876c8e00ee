/*
 * Captures the arguments of a form composable and re-calls it with them when invoked with a
 * Composer and a change mask. The constructor used fixes the variant: the first stores a
 * one-argument action and a Modifier for ComposeForms.showClickableField, the second a no-argument
 * action and a content slot for ComposeForms.TitledCard. action and content are held as general
 * types and cast back in invoke, so their runtime types must fit the variant.
 */
package app.report;

import app.compose.ContentSlot;
import kotlin.Function;
import app.core.Unit;
import app.dashboard.ComposeForms;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableDelegate implements Function2 {
    public final int variant;
    public final String title;
    public final Function action;
    public final String subtitle;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableDelegate(String str, Function1 valueAction, String subtitle, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.title = str;
        this.action = valueAction;
        this.subtitle = subtitle;
        this.content = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming mask only has to be an Integer, or the cast throws; the flags
                // passed on are the stored ones with bit 0 set, run through updateChangedFlags.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeForms.INSTANCE.showClickableField(this.title, (Function1) this.action, this.subtitle, (Modifier) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Only this branch forwards defaultFlags; the clickable-field branch ignores it
                // even though both constructors store it.
                ComposeForms.TitledCard(this.title, this.subtitle, (Function0) this.action, (ContentSlot) this.content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableDelegate(String str, String subtitle, Function0 action, ContentSlot contentSlot, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.title = str;
        this.subtitle = subtitle;
        this.action = action;
        this.content = contentSlot;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
