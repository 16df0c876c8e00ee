/*
 * Wraps a single printer connection call as a two-argument suspend lambda. A coroutine builder
 * invokes it with a scope and a continuation, and it copies itself onto that continuation. The
 * copy then calls connect on the stored PrinterContext with the stored device and returns that
 * result directly, since the body never suspends.
 */
package app.report;

import app.dashboard.ResultUtils;
import app.receipt.ActionArgument;
import app.receipt.PrinterContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that connects the printer context to the given device.
 */
public final class ConnectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrinterContext service;
    public final ActionArgument device;

    public ConnectLambda(PrinterContext service, ActionArgument device, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.device = device;
    }

    /**
     * Builds a fresh instance bound to the new continuation. The incoming value is ignored because
     * the block needs nothing beyond the captured service and device.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectLambda(this.service, this.device, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ConnectLambda) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resumed result before attempting the connection.
        ResultUtils.throwOnFailure(result);
        return this.service.connect(this.device);
    }
}
