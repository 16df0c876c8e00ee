/*
 * Coroutine body that receives one QueueProgress update at a time and hands it, with its owning
 * dashboard view model, to that model's queue-progress reporter.
 */
package app.state;

import app.dashboard.ResultChecks;

import app.sync.QueueProgress;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel owner;
    public Object value;

    public StateCollector(DashboardViewModel appViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = appViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        // Each emission gets a fresh instance with the same owner, holding its item in value, so
        // runs never share the field.
        StateCollector stateCollector = new StateCollector(this.owner, continuationBase);
        stateCollector.value = obj;
        return stateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrong item or continuation type fails here with ClassCastException; the body runs at
        // once and Unit is returned, since it has no suspension point.
        StateCollector stateCollector = (StateCollector) create((QueueProgress) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        QueueProgress queueProgress = (QueueProgress) this.value;
        // Uses the item stored by create; an instance made without create would pass null.
        DashboardViewModel.reportQueueProgress(this.owner, queueProgress);
        return Unit.INSTANCE;
    }
}
