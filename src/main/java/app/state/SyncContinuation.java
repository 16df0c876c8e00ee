package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of runStartup. Resuming stores the result, then re-enters runStartup with
 * this object.
 */
public final class SyncContinuation extends ContinuationImpl {
  public DashboardViewModel repository;
  public Object result;
  public int labelBits;
  public final DashboardViewModel this$0;

  public SyncContinuation(DashboardViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the resumed call that it runs from this continuation.
    this.labelBits |= Integer.MIN_VALUE;
    return this.this$0.runStartup(this);
  }
}
