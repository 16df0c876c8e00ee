package app.report;

import app.dashboard.ResultKt;
import app.printer.ActionArgument;
import app.printer.PrinterContext;
import async.CoroutineScopeHolder;
import core.Result;
import core.Unit;
import coroutines.ContinuationBase;
import functions.ComposableLambda;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambdaBase;

/**
 * Runs execute once and wraps the outcome in a Result, so an exception reaches the caller as a
 * failure value instead of propagating.
 */
public final class LoadRemainingCoroutine extends SuspendLambdaBase implements ComposableLambda {
    public final PrinterContext repository;
    public final ActionArgument request;
    public Object scope;

    public LoadRemainingCoroutine(PrinterContext printerContext, ActionArgument actionArgument, ContinuationBase continuationBase) {
        super(2, continuationBase);
        this.repository = printerContext;
        this.request = actionArgument;
    }

    @Override
    public final ContinuationBase create(Object obj, ContinuationBase continuationBase) {
        LoadRemainingCoroutine loadRemainingCoroutine = new LoadRemainingCoroutine(this.repository, this.request, continuationBase);
        // The scope is stored on the new instance, not on this one, so the body only sees it when
        // started through create.
        loadRemainingCoroutine.scope = obj;
        return loadRemainingCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadRemainingCoroutine) create((CoroutineScopeHolder) obj, (ContinuationBase) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.scope;
        PrinterContext printerContext = this.repository;
        ActionArgument actionArgument = this.request;
        try {
            obj = printerContext.execute(actionArgument);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // The body has no suspension point, so it always returns the Result and never
        // COROUTINE_SUSPENDED.
        return new Result(obj);
    }
}
