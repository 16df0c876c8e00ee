/*
 * Runs a print call as a coroutine body and returns its outcome as a result value. invoke builds a
 * fresh instance for the given scope and continuation through create and runs invokeSuspend once
 * with Unit; invokeSuspend calls print on the captured printer context with the captured
 * printable, without suspending.
 */
package app.report;

import kotlin.coroutines.Continuation;
import app.core.ResultHolder;
import app.core.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dashboard.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.receipt.ActionArgument;
import app.receipt.PrinterContext;
import kotlinx.coroutines.CoroutineScope;

public final class SafeSuspendRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final PrinterContext printerContext;
    public final ActionArgument printable;

    public SafeSuspendRunner(PrinterContext printerContext, ActionArgument printable, Continuation continuation) {
        super(2, continuation);
        this.printerContext = printerContext;
        this.printable = printable;
    }

    @Override
    public final Continuation create(Object receiverValue, Continuation continuation) {
        // Each invocation gets its own instance sharing the printer context and printable, with
        // the scope stored in receiver.
        SafeSuspendRunner safeSuspendRunner = new SafeSuspendRunner(this.printerContext, this.printable, continuation);
        safeSuspendRunner.receiver = receiverValue;
        return safeSuspendRunner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SafeSuspendRunner) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineScope coroutineScopeHolder;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkFailure(state);
        coroutineScopeHolder = (CoroutineScope) this.receiver;
        PrinterContext printerContext = this.printerContext;
        ActionArgument printable = this.printable;
        Object result;
        // On success the result wraps print's return value; any Throwable becomes a failure value,
        // so the caller receives a result either way.
        try {
            result = printerContext.print(printable);
        } catch (Throwable th) {
            result = ResultKt.failureOf(th);
        }
        return ResultHolder.of(result);
    }
}
