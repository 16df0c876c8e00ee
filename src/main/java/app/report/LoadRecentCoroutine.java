/*
 * Runs PrinterContext.execute on a captured request and hands the outcome back as a Result, so a
 * failure is returned as a value instead of thrown. invoke builds a fresh instance through create,
 * which records the scope, and runs invokeSuspend once with Unit. There is no suspension point, so
 * execute runs inline.
 */
package app.report;

import app.dashboard.ResultKt;
import app.receipt.ActionArgument;
import app.receipt.PrinterContext;
import kotlinx.coroutines.CoroutineScope;
import core.Result;
import core.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadRecentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrinterContext repository;
    public final ActionArgument request;
    /**
     * Written only by create. Each invoke gets a fresh instance, so this is never shared between
     * runs.
     */
    public Object scope;

    public LoadRecentCoroutine(PrinterContext printerContext, ActionArgument actionArgument, Continuation continuationBase) {
        super(2, continuationBase);
        this.repository = printerContext;
        this.request = actionArgument;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        LoadRecentCoroutine loadRecentCoroutine = new LoadRecentCoroutine(this.repository, this.request, continuationBase);
        loadRecentCoroutine.scope = obj;
        return loadRecentCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadRecentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure. Started through invoke, the argument is Unit and this
        // passes.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScopeHolder = (CoroutineScope) this.scope;
        PrinterContext printerContext = this.repository;
        ActionArgument actionArgument = this.request;
        try {
            obj = printerContext.execute(actionArgument);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Example: if execute returns v, the Result holds v. If execute throws e, the Result holds
        // the failure that createFailure built from e.
        return Result.of(obj);
    }
}
