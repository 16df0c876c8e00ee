/*
 * Runs PrinterContext.execute with a captured request and returns its value directly. invoke
 * ignores the scope argument, builds a fresh instance through create, and runs invokeSuspend once
 * with Unit. No exception is caught here, so a throwing execute propagates to whoever started the
 * coroutine.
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

public final class LoadExpiringSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrinterContext repository;
    public final ActionArgument request;

    public LoadExpiringSuspend(PrinterContext printerContext, ActionArgument actionArgument, Continuation continuationBase) {
        super(2, continuationBase);
        this.repository = printerContext;
        this.request = actionArgument;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        // The scope argument is dropped. Only the repository, the request and the new continuation
        // carry over.
        return new LoadExpiringSuspend(this.repository, this.request, continuationBase);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadExpiringSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure value. From invoke the argument is Unit, so this
        // passes.
        ResultKt.throwOnFailure(obj);
        // The value of execute is returned as is, without Result wrapping, unlike the
        // Result-returning coroutines alongside it.
        return this.repository.execute(this.request);
    }
}
