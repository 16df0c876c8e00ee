/*
 * Kotlin suspend lambda that, given a MutablePreferences, stores the captured boolean under
 * PreferenceKeys.offlineModeEnabledKey. invoke goes through create, which copies the flag into a
 * fresh instance that holds the preferences in data. It then runs invokeSuspend, which never
 * suspends.
 */
package app.cache.query;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.jvm.functions.Function2;

public final class FlagUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create; invokeSuspend casts it back to MutablePreferences, so invoke must receive
     * one.
     */
    public Object data;

    public final boolean enabled;

    public FlagUpdater(boolean enabled, Continuation continuationBase) {
        super(2, continuationBase);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object data, Continuation continuationBase) {
        FlagUpdater flagUpdater = new FlagUpdater(this.enabled, continuationBase);
        flagUpdater.data = data;
        return flagUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FlagUpdater) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown before any preference is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.data).set(PreferenceKeys.offlineModeEnabledKey, this.enabled);
        return Unit.INSTANCE;
    }
}
