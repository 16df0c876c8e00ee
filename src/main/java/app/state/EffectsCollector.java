/*
 * Coroutine body that receives one SyncProgress update at a time and hands it, with its owning
 * dashboard view model, to that model's item-progress reporter.
 */
package app.state;

import app.dashboard.ResultChecks;

import app.sync.SyncProgress;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EffectsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel owner;
    public Object value;

    public EffectsCollector(DashboardViewModel appViewModel, Continuation completion) {
        super(2, completion);
        this.owner = appViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each emission gets a fresh instance with the same owner, holding its item in value, so
        // runs never share the field.
        EffectsCollector effectsCollector = new EffectsCollector(this.owner, completion);
        effectsCollector.value = obj;
        return effectsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A wrong item or continuation type fails here with ClassCastException; the body runs at
        // once and Unit is returned, since it has no suspension point.
        EffectsCollector effectsCollector = (EffectsCollector) create((SyncProgress) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effectsCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        SyncProgress itemProgress = (SyncProgress) this.value;
        // Uses the item stored by create; an instance made without create would pass null.
        DashboardViewModel.reportItemProgress(this.owner, itemProgress);
        return Unit.INSTANCE;
    }
}
