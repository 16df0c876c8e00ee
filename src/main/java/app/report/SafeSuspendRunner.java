package app.report;

import app.continuation.ContinuationBase;
import app.core.ResultHolder;
import app.core.Unit;
import app.coroutines.SuspendLambdaBase;
import app.dashboard.ResultKt;
import app.functions.ComposableLambda;
import app.intrinsics.CoroutineSingletons;
import app.printer.ActionArgument;
import app.printer.PrinterContext;
import app.scope.CoroutineScopeHolder;

/**
 * Coroutine body that prints the captured item with the captured printer context. The outcome
 * comes back wrapped in a ResultHolder instead of being thrown.
 */
public final class SafeSuspendRunner extends SuspendLambdaBase implements ComposableLambda {
    public Object receiver;
    public final PrinterContext printerContext;
    public final ActionArgument printable;

    public SafeSuspendRunner(PrinterContext printerContext, ActionArgument printable, ContinuationBase continuation) {
        super(2, continuation);
        this.printerContext = printerContext;
        this.printable = printable;
    }

    @Override
    public final ContinuationBase create(Object receiverValue, ContinuationBase continuation) {
        // Each launch gets a fresh runner that carries the same context and item. The receiver set
        // next belongs to that run only.
        SafeSuspendRunner safeSuspendRunner = new SafeSuspendRunner(this.printerContext, this.printable, continuation);
        safeSuspendRunner.receiver = receiverValue;
        return safeSuspendRunner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SafeSuspendRunner) create((CoroutineScopeHolder) scope, (ContinuationBase) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineScopeHolder coroutineScopeHolder;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkFailure(state);
        coroutineScopeHolder = (CoroutineScopeHolder) this.receiver;
        PrinterContext printerContext = this.printerContext;
        ActionArgument printable = this.printable;
        Object result;
        // Any Throwable from print becomes a failure value, so the caller always receives a
        // holder, whether printing succeeded or failed.
        try {
            result = printerContext.print(printable);
        } catch (Throwable th) {
            result = ResultKt.failureOf(th);
        }
        return new ResultHolder(result);
    }
}
