package app.state;

import app.dashboard.ResultChecks;

import app.sync.QueueProgress;

import b5.e_2;

import O4.F_2;

import S4.d_2;

import T4.a_2;

import U4.i_2;

/**
 * Handles one QueueProgress emission. create puts it in value on a new collector, and
 * invokeSuspend passes it to AppViewModel.reportQueueProgress.
 */
public final class StateCollector extends i_2 implements e_2 {
    public final AppViewModel owner;
    public Object value;

    public StateCollector(AppViewModel appViewModel, d_2 continuationBase) {
        super(2, continuationBase);
        this.owner = appViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuationBase) {
        StateCollector stateCollector = new StateCollector(this.owner, continuationBase);
        stateCollector.value = obj;
        return stateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps emissions from overwriting each other's value.
        // invokeSuspend returns unit directly, so unit always comes back.
        StateCollector stateCollector = (StateCollector) create((QueueProgress) obj, (d_2) obj2);
        F_2 unit = F_2.a;
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        QueueProgress queueProgress = (QueueProgress) this.value;
        AppViewModel.reportQueueProgress(this.owner, queueProgress);
        return F_2.a;
    }
}
