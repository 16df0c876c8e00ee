/*
 * Suspend lambda that writes a language code into DataStore preferences. create copies the store
 * and locale into a new instance that holds the MutablePreferences in data, and invoke runs
 * invokeSuspend on it. invokeSuspend maps the locale and sets languageCodeKey without suspending.
 */
package app.cache.query;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.jvm.functions.Function2;

public final class LocaleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object data;

    public final SettingsStore store;

    public final String locale;

    public LocaleUpdater(SettingsStore store, String locale, Continuation continuationBase) {
        super(2, continuationBase);
        this.store = store;
        this.locale = locale;
    }

    @Override
    public final Continuation create(Object data, Continuation continuationBase) {
        LocaleUpdater localeUpdater = new LocaleUpdater(this.store, this.locale, continuationBase);
        localeUpdater.data = data;
        return localeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LocaleUpdater) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so no preference changes in that case.
        ResultKt.throwOnFailure(obj);
        MutablePreferences editor = (MutablePreferences) this.data;
        String locale = this.locale;
        // Hausa locales are stored as "ha", every other locale falls back to "en"
        String language = "ha".equals(locale) || "ha-NG".equals(locale) ? "ha" : "en";
        editor.set(PreferenceKeys.languageCodeKey, language);
        return Unit.INSTANCE;
    }
}
