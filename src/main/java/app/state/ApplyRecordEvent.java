/*
 * Forwards each SyncProgress it receives to DashboardViewModel.reportItemProgress for the captured
 * view model. invoke casts the value, builds a fresh instance through create and runs its body at
 * once with Unit. The body has no suspension point and returns Unit.
 */
package app.state;

import app.dashboard.ResultChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.sync.SyncProgress;

public final class ApplyRecordEvent extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object input;
  public final DashboardViewModel this$0;

  public ApplyRecordEvent(DashboardViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    ApplyRecordEvent lambda = new ApplyRecordEvent(this.this$0, completion);
    // The progress waits in input until invokeSuspend reads it back.
    lambda.input = value;
    return lambda;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((ApplyRecordEvent)this.create((SyncProgress)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here, before the stored progress is read or reported.
    ResultChecks.throwOnFailure(result);
    SyncProgress progress = (SyncProgress)this.input;
    DashboardViewModel.reportItemProgress(this.this$0, progress);
    return Unit.INSTANCE;
  }
}
