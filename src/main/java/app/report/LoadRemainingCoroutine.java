/*
 * Wraps one PrinterContext.execute call on a captured request in a Result, so the caller receives
 * either the returned value or a failure object rather than an exception. invoke creates a new
 * instance through create, which stores the scope, and runs its invokeSuspend once with Unit. The
 * body never suspends, so execute completes before the Result is returned.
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

public final class LoadRemainingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrinterContext repository;
    public final ActionArgument request;
    /**
     * Assigned in create from the first invoke argument. A new instance per invoke keeps it
     * separate for each run.
     */
    public Object scope;

    public LoadRemainingCoroutine(PrinterContext printerContext, ActionArgument actionArgument, Continuation continuationBase) {
        super(2, continuationBase);
        this.repository = printerContext;
        this.request = actionArgument;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        LoadRemainingCoroutine loadRemainingCoroutine = new LoadRemainingCoroutine(this.repository, this.request, continuationBase);
        loadRemainingCoroutine.scope = obj;
        return loadRemainingCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadRemainingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the incoming value is a failure. invoke always supplies Unit, so it
        // passes in that path.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScopeHolder = (CoroutineScope) this.scope;
        PrinterContext printerContext = this.repository;
        ActionArgument actionArgument = this.request;
        try {
            obj = printerContext.execute(actionArgument);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Example: a thrown IllegalStateException yields a Result carrying that failure, while a
        // normal return yields a Result holding the returned value.
        return Result.of(obj);
    }
}
