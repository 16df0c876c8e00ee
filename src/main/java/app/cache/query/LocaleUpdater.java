package app.cache.query;

import F3.ResultKt;
import H2.ApiService;
import O4.Unit;
import S4.ContinuationBase;
import T4.CoroutineSingletons;
import U4.SuspendLambdaBase;
import a2.PreferenceEditor;
import b5.ComposableLambda;
import j5.StringReplacer;

/**
 * Suspend lambda of arity two that writes the language code preference. The editor arrives through
 * create, and store is captured but never read here.
 */
public final class LocaleUpdater extends SuspendLambdaBase implements ComposableLambda {
    public Object data;

    public final ApiService store;

    public final String locale;

    public LocaleUpdater(ApiService store, String locale, ContinuationBase continuationBase) {
        super(2, continuationBase);
        this.store = store;
        this.locale = locale;
    }

    /**
     * Each call builds a fresh instance carrying the same store and locale, so one instance is
     * never reused across edits.
     */
    @Override
    public final ContinuationBase create(Object data, ContinuationBase continuationBase) {
        LocaleUpdater localeUpdater = new LocaleUpdater(this.store, this.locale, continuationBase);
        localeUpdater.data = data;
        return localeUpdater;
    }

    /**
     * obj must be a PreferenceEditor, otherwise the cast throws before any write.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LocaleUpdater) create((PreferenceEditor) obj, (ContinuationBase) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * throwOnFailure rethrows a failed result before the editor is touched.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PreferenceEditor editor = (PreferenceEditor) this.data;
        String locale = this.locale;
        // Hausa locales are stored as "ha", every other locale falls back to "en"
        String language = StringReplacer.textEquals(locale, "ha") || StringReplacer.textEquals(locale, "ha-NG") ? "ha" : "en";
        editor.set(PreferenceKeys.languageCodeKey, language);
        return Unit.INSTANCE;
    }
}
