package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of syncWorkspace. Resuming stores the result, then re-enters syncWorkspace with this
 * object.
 */
public final class LoadContinuation extends ContinuationImpl {
  public Object repository;
  public Object manager;
  public Object result;
  public int labelBits;
  public final DashboardViewModel this$0;

  public LoadContinuation(DashboardViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the resumed call that it runs from this continuation.
    this.labelBits |= Integer.MIN_VALUE;
    return this.this$0.syncWorkspace(this);
  }
}
