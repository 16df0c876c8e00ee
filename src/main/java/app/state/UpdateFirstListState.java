/*
 * Replaces one list in the view model's uiState with the List it is given and keeps every other
 * field. invoke stores the list in a fresh instance through create and runs the body at once,
 * without suspending.
 */
package app.state;

import app.dashboard.ResultChecks;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateFirstListState extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object items;
  public final DashboardViewModel this$0;

  public UpdateFirstListState(DashboardViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    var lambda = new UpdateFirstListState(this.this$0, completion);
    lambda.items = value;
    return lambda;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((UpdateFirstListState)this.create((List)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before uiState is touched.
    ResultChecks.throwOnFailure(result);
    List list = (List)this.items;
    var stateFlow = this.this$0.uiState;
    UiState current;
    UiState updated;
    // Only bit 22 of the first mask is clear, so only the list replaces its current value.
    do {
      // The state is reread on each pass: if another writer changes uiState before compareAndSet,
      // the swap fails and the copy is rebuilt, so that change is not lost.
      current = stateFlow.getValue();
      var currentState = (UiState)current;
      // The list is the 23rd value after the state (index 22); -4194305 is ~(1 << 22), every bit
      // but 4194304, and 33554431 is 2^25 - 1, so later fields keep theirs too.
      updated = UiState.copy$default(currentState, null, null, null, null, null, null, false, null, null, null, null, null, null, null,
          null, false, 0, false, 0, 0, null, null, list, null, null, null, null, null, null, null, null, null,
          null, null, null, false, null, false, false, null, null, null, null, 0.0, false, null, 0.0, null,
          false, false, null, false, null, false, null, null, -4194305, 33554431);
    } while(!stateFlow.compareAndSet(current, updated));

    return Unit.INSTANCE;
  }
}
