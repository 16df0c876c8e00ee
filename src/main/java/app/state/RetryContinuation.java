package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of recoverFromError. Resuming stores the result, then re-enters that call
 * with this object.
 */
public final class RetryContinuation extends ContinuationImpl {
  public DashboardViewModel repository;
  public Object result;
  public int labelBits;
  public final DashboardViewModel this$0;

  public RetryContinuation(DashboardViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the resumed call that it runs from this continuation.
    this.labelBits |= Integer.MIN_VALUE;
    return this.this$0.recoverFromError(null, null, this);
  }
}
