/*
 * Coroutine body that receives one list and stores it as the queue list in the dashboard view
 * model's UI state, swapping in a modified copy with compare-and-set so that concurrent updates to
 * other fields survive.
 */
package app.state;

import app.dashboard.ResultChecks;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

public final class SetQueueList extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel owner;
    public Object value;

    public SetQueueList(DashboardViewModel appViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = appViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        // Each emission gets a fresh instance with the same owner, holding its list in value.
        SetQueueList setQueueList = new SetQueueList(this.owner, continuationBase);
        setQueueList.value = obj;
        return setQueueList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-List item fails here with ClassCastException; the body runs at once and Unit is
        // returned, as nothing suspends.
        SetQueueList setQueueList = (SetQueueList) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setQueueList.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        UiState copy;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        List list = (List) this.value;
        final MutableStateFlow mutableStateFlow = this.owner.uiState;
        // compareAndSet only succeeds while the flow still holds a value equal to the snapshot; a
        // plain set could drop another writer's change.
        do {
            value = mutableStateFlow.getValue();
            // In the copy below, -2097153 has every bit set except bit 21 (2^21 = 2097152),
            // matching list at argument 21 counting from 0 after uiState, while 33554431 clears no
            // bit in the second mask.
            UiState uiState = (UiState) value;
            // copy with one field replaced; retry if the state changed in between
            copy = UiState.copy$default(uiState, null, null, null, null, null, null, false, null, null, null, null, null, null, null,
                    null, false, 0, false, 0, 0, null, list, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, false, null, false, false, null, null, null, null, 0.0, false, null, 0.0, null,
                    false, false, null, false, null, false, null, null, -2097153, 33554431);
        } while (!mutableStateFlow.compareAndSet(value, copy));
        return Unit.INSTANCE;
    }
}
