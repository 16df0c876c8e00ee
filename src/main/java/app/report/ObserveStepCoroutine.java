/*
 * Takes a step number and, unless it equals the onboarding index in the captured uiState, stores
 * the step clamped to 0 to 2 into the view model's UI state flow. invoke unboxes the number,
 * builds a fresh instance through create with that step, runs invokeSuspend once, and returns Unit
 * whatever that produced. The write is a compare-and-set loop on a MutableStateFlow, so the new
 * state is always derived from the latest value.
 */
package app.report;

import app.dashboard.ResultKt;
import app.state.DashboardViewModel;
import app.state.UiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ObserveStepCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UiState uiState;
    public final DashboardViewModel viewModel;
    /**
     * Set by create from the first argument. Both create and invoke require a Number there.
     */
    public int step;

    public ObserveStepCoroutine(UiState uiState2, DashboardViewModel dashboardViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.uiState = uiState2;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        ObserveStepCoroutine observeStepCoroutine = new ObserveStepCoroutine(this.uiState, this.viewModel, continuationBase);
        // A non-Number first argument fails here with ClassCastException before any state is
        // touched.
        observeStepCoroutine.step = ((Number) obj).intValue();
        return observeStepCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        // The int is boxed again because create takes an Object, and create unboxes it once more.
        ObserveStepCoroutine observeStepCoroutine = (ObserveStepCoroutine) create(Integer.valueOf(intValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so invoke returns Unit even if the body yields
        // something else.
        observeStepCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The comparison uses the unclamped step and the captured snapshot, not the flow's current
        // value. Example: step 5 against index 2 differs, yet the clamped value written is 2.
        if (this.step != this.uiState.getOnboardingPageIndex()) {
            DashboardViewModel dashboardViewModel = this.viewModel;
            MutableStateFlow mutableStateFlow;
            Object value;
            // If another writer changes the flow between getValue and compareAndSet, the swap
            // fails and the copy is rebuilt from the newer value. That way the other writer's
            // change is kept.
            do {
                mutableStateFlow = dashboardViewModel.uiState;
            } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                    UiState.copy$default((UiState) value, null, null, null, null, null, null, false, null, null, null, null, null,
                    null, null, null, false, kotlin.ranges.RangesKt.coerceIn(this.step, 0, 2), false, 0, 0, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, false, null, false, false, null, null, null, null,
                    0.0, false, null, 0.0, null, false, false, null, false, null, false, null, null, -65537, 33554431)));
        }
        return Unit.INSTANCE;
    }
}
