/*
 * Writes one captured workspace key into DataStore preferences under the active_workspace_key
 * entry, as a Kotlin suspend lambda over MutablePreferences. The constructor captures the key, and
 * create copies it into a fresh instance bound to the preferences object. invoke calls create and
 * then invokeSuspend directly without suspending, so the edit is done before invoke returns Unit.
 */
package app.cache.query;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ActiveWorkspaceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String activeWorkspaceKey;

    public ActiveWorkspaceSaver(String activeWorkspaceKey, Continuation completion) {
        super(2, completion);
        this.activeWorkspaceKey = activeWorkspaceKey;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ActiveWorkspaceSaver saver = new ActiveWorkspaceSaver(activeWorkspaceKey, completion);
        saver.preferences = value;
        return saver;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Casting to MutablePreferences makes any other argument type fail here with
        // ClassCastException, before anything is written.
        ActiveWorkspaceSaver saver = (ActiveWorkspaceSaver) create((MutablePreferences) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) preferences).set(PreferenceKeys.activeWorkspaceKeyKey, activeWorkspaceKey);
        return Unit.INSTANCE;
    }
}
