package app.state;

import app.dashboard.ResultChecks;

import b5.e_2;

import O4.F_2;

import S4.d_2;

import T4.a_2;

import U4.i_2;

import p5.X_2;

/**
 * Writes each emitted int into a single UiState field.
 */
public final class IntUpdateCollector extends i_2 implements e_2 {
    public final AppViewModel owner;
    public int value;

    public IntUpdateCollector(AppViewModel appViewModel, d_2 continuationBase) {
        super(2, continuationBase);
        this.owner = appViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuationBase) {
        IntUpdateCollector intUpdateCollector = new IntUpdateCollector(this.owner, continuationBase);
        // A null argument fails here with NullPointerException and a non-Number with
        // ClassCastException, both before any state change.
        intUpdateCollector.value = ((Number) obj).intValue();
        return intUpdateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = ((Number) obj).intValue();
        d_2 continuationBase = (d_2) obj2;
        IntUpdateCollector intUpdateCollector = (IntUpdateCollector) create(Integer.valueOf(i), continuationBase);
        F_2 unit = F_2.a;
        intUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        UiState copy;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        int i = this.value;
        final X_2 mutableStateFlow = this.owner.uiState;
        do {
            value = mutableStateFlow.getValue();
            // In the copy masks, a set bit keeps the existing field. -524289 is ~(1 << 19), so
            // only the 20th argument, i, is applied. 33554431 (2^25 - 1) keeps every field after
            // the 32nd, and the placeholder values are ignored. The mask and the argument position
            // must move together.
            UiState uiState = (UiState) value;
            // copy with one field replaced; retry if the state changed in between
            copy = UiState.copy$default(uiState, null, null, null, null, null, null, false, null, null, null, null, null, null, null,
                    null, false, 0, false, 0, i, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, false, null, false, false, null, null, null, null, 0.0, false, null, 0.0, null,
                    false, false, null, false, null, false, null, null, -524289, 33554431);
        } while (!mutableStateFlow.k(value, copy));
        return F_2.a;
    }
}
