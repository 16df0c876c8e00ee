package app.report;

import app.compose.ContentSlot;
import app.core.FunctionType;
import app.core.Unit;
import app.dashboard.ComposeForms;
import app.functions.Action;
import app.functions.ComposableLambda;
import app.functions.ValueAction;
import app.runtime.ComposeUpdater;
import app.runtime.Composer;
import app.ui.Modifier;

/**
 * The constructor used decides the variant and what the shared fields hold. With variant 0, action
 * is a ValueAction and content is a Modifier. With variant 1, they are an Action and a
 * ContentSlot. The casts in invoke rely on this pairing.
 */
public final class ComposableDelegate implements ComposableLambda {
    public final int variant;
    public final String title;
    public final FunctionType action;
    public final String subtitle;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableDelegate(String str, ValueAction valueAction, String subtitle, Modifier modifier, int changedFlags, int defaultFlags) {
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
                // changedArg is only checked to be an Integer. The flags passed on are always the
                // stored changedFlags with bit 0 set.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeForms.showClickableField(this.title, (ValueAction) this.action, this.subtitle, (Modifier) this.content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeForms.TitledCard(this.title, this.subtitle, (Action) this.action, (ContentSlot) this.content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor fixes variant to 1, which selects the TitledCard branch.
     */
    public ComposableDelegate(String str, String subtitle, Action action, ContentSlot contentSlot, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.title = str;
        this.subtitle = subtitle;
        this.action = action;
        this.content = contentSlot;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
