/*
 * Saves the server base URL, the workspace slug and the device UUID into DataStore preferences in
 * one edit, as a Kotlin suspend lambda over MutablePreferences. The constructor captures the three
 * values, and create copies them into a new instance bound to the preferences. invoke runs create
 * and then invokeSuspend directly, returning Unit.
 */
package app.cache.query;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class WorkspaceSettingsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String baseUrl;
    public final String workspaceSlug;
    public final String deviceUuid;

    public WorkspaceSettingsSaver(String baseUrl, String workspaceSlug, String deviceUuid, Continuation completion) {
        super(2, completion);
        this.baseUrl = baseUrl;
        this.workspaceSlug = workspaceSlug;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        WorkspaceSettingsSaver saver = new WorkspaceSettingsSaver(baseUrl, workspaceSlug, deviceUuid, completion);
        saver.preferences = value;
        return saver;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The cast fails for any argument other than MutablePreferences.
        WorkspaceSettingsSaver saver = (WorkspaceSettingsSaver) create((MutablePreferences) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences editor = (MutablePreferences) preferences;
        // The URL and slug are trimmed of surrounding whitespace before they are stored, so '
        // shop  ' is saved as 'shop'. The device UUID below is stored exactly as given.
        editor.set(PreferenceKeys.baseUrlKey, StringsKt.trim(baseUrl).toString());
        editor.set(PreferenceKeys.workspaceSlugKey, StringsKt.trim(workspaceSlug).toString());
        editor.set(PreferenceKeys.deviceUuidKey, deviceUuid);
        return Unit.INSTANCE;
    }
}
