package app.cache.query;

import F3.ResultKt;
import O4.Unit;
import S4.ContinuationBase;
import T4.CoroutineSingletons;
import U4.SuspendLambdaBase;
import a2.PreferenceEditor;
import b5.ComposableLambda;

/**
 * Suspend lambda of arity two that stores the offline mode flag through the editor handed in as
 * data.
 */
public final class FlagUpdater extends SuspendLambdaBase implements ComposableLambda {
    public Object data;

    public final boolean enabled;

    public FlagUpdater(boolean enabled, ContinuationBase continuationBase) {
        super(2, continuationBase);
        this.enabled = enabled;
    }

    /**
     * A fresh instance per call keeps the captured flag and the editor separate for each run.
     */
    @Override
    public final ContinuationBase create(Object data, ContinuationBase continuationBase) {
        FlagUpdater flagUpdater = new FlagUpdater(this.enabled, continuationBase);
        flagUpdater.data = data;
        return flagUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FlagUpdater) create((PreferenceEditor) obj, (ContinuationBase) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Runs without suspending and rethrows a failed result before writing.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((PreferenceEditor) this.data).set(PreferenceKeys.offlineModeEnabledKey, this.enabled);
        return Unit.INSTANCE;
    }
}
