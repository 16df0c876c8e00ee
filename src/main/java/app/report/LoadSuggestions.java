/*
 * Calls PrinterContext.execute with a captured request and returns whatever it produces, with no
 * Result wrapping. invoke discards the scope, builds a new instance through create, and runs
 * invokeSuspend once with Unit. Nothing is caught, so an exception from execute leaves this
 * coroutine unchanged.
 */
package app.report;

import app.dashboard.ResultKt;
import app.receipt.ActionArgument;
import app.receipt.PrinterContext;
import kotlinx.coroutines.CoroutineScope;
import core.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadSuggestions extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrinterContext repository;
    public final ActionArgument request;

    public LoadSuggestions(PrinterContext printerContext, ActionArgument actionArgument, Continuation continuationBase) {
        super(2, continuationBase);
        this.repository = printerContext;
        this.request = actionArgument;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        // Only the repository, the request and the new continuation are carried into the fresh
        // instance. The scope argument is not kept.
        return new LoadSuggestions(this.repository, this.request, continuationBase);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSuggestions) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Because there is no try block, a failure in execute surfaces as a thrown exception
        // rather than a failure value.
        return this.repository.execute(this.request);
    }
}
