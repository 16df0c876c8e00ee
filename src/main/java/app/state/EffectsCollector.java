package app.state;

import app.dashboard.ResultChecks;

import app.sync.ItemProgress;

import b5.e_2;

import O4.F_2;

import S4.d_2;

import T4.a_2;

import U4.i_2;

/**
 * Handles one ItemProgress emission. create puts the item in value on a new collector, and
 * invokeSuspend passes it to AppViewModel.reportItemProgress.
 */
public final class EffectsCollector extends i_2 implements e_2 {
    public final AppViewModel owner;
    public Object value;

    public EffectsCollector(AppViewModel appViewModel, d_2 completion) {
        super(2, completion);
        this.owner = appViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        EffectsCollector effectsCollector = new EffectsCollector(this.owner, completion);
        effectsCollector.value = obj;
        return effectsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A fresh instance per call keeps emissions from overwriting each other's value.
        // invokeSuspend returns unit directly, so unit always comes back.
        EffectsCollector effectsCollector = (EffectsCollector) create((ItemProgress) obj, (d_2) completion);
        F_2 unit = F_2.a;
        effectsCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        ItemProgress itemProgress = (ItemProgress) this.value;
        AppViewModel.reportItemProgress(this.owner, itemProgress);
        return F_2.a;
    }
}
