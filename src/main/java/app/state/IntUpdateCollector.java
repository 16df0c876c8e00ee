/*
 * Coroutine body that takes one integer update and writes it into a single field of the dashboard
 * view model's UI state, using a read, copy and compare-and-set loop so that updates from other
 * writers are not lost.
 */
package app.state;

import app.dashboard.ResultChecks;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class IntUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel owner;
    public int value;

    public IntUpdateCollector(DashboardViewModel appViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = appViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        IntUpdateCollector intUpdateCollector = new IntUpdateCollector(this.owner, continuationBase);
        // Any Number is accepted and narrowed by intValue, so e.g. a Long of 4294967297 is stored
        // as 1.
        intUpdateCollector.value = ((Number) obj).intValue();
        return intUpdateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = ((Number) obj).intValue();
        Continuation continuationBase = (Continuation) obj2;
        // The int is boxed again only to pass through create, which unboxes it into value for
        // invokeSuspend.
        IntUpdateCollector intUpdateCollector = (IntUpdateCollector) create(Integer.valueOf(i), continuationBase);
        Unit unit = Unit.INSTANCE;
        intUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        UiState copy;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        int i = this.value;
        // This state flow is shared with the other list and value setters, so each change has to
        // be swapped in atomically.
        final MutableStateFlow mutableStateFlow = this.owner.uiState;
        // compareAndSet only succeeds while the flow still holds a value equal to the snapshot
        // read here; otherwise the loop rereads and recopies, where a plain set could overwrite
        // another writer's change.
        do {
            value = mutableStateFlow.getValue();
            // In the copy below, the first mask -524289 has every bit set except bit 19 (2^19 =
            // 524288), the index of i among the arguments after uiState counting from 0, while
            // 33554431 keeps its low 25 bits set; moving i to another argument needs that cleared
            // bit moved too.
            UiState uiState = (UiState) value;
            // copy with one field replaced; retry if the state changed in between
            copy = UiState.copy$default(uiState, null, null, null, null, null, null, false, null, null, null, null, null, null, null,
                    null, false, 0, false, 0, i, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, false, null, false, false, null, null, null, null, 0.0, false, null, 0.0, null,
                    false, false, null, false, null, false, null, null, -524289, 33554431);
        } while (!mutableStateFlow.compareAndSet(value, copy));
        return Unit.INSTANCE;
    }
}
