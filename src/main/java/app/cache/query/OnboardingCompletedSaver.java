/*
 * Sets the onboarding_completed preference to true inside a DataStore edit, as a Kotlin suspend
 * lambda that takes the MutablePreferences to change. create binds a new instance to that
 * preferences object, and invoke runs create and then invokeSuspend at once, returning Unit.
 */
package app.cache.query;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OnboardingCompletedSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity 2 matches invoke's two arguments, the preferences and the continuation. No other
        // captured state exists, so nothing else needs copying.
        OnboardingCompletedSaver saver = new OnboardingCompletedSaver(2, completion);
        saver.preferences = value;
        return saver;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        OnboardingCompletedSaver saver = (OnboardingCompletedSaver) create((MutablePreferences) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) preferences).set(PreferenceKeys.onboardingCompletedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public OnboardingCompletedSaver(int arity, Continuation completion) {
        super(arity, completion);
    }
}
