/*
 * Starts fourteen loaders in the CoroutineScope it receives, each built with the same view model
 * and workspace id. invoke builds a fresh instance holding the scope and runs the body at once.
 * The body only calls Launchers.launch and returns Unit without suspending, so it does not wait
 * for any loader.
 */
package app.state;

import app.dashboard.ResultChecks;
import coroutines.Launchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartAllTasks extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object input;
  public final DashboardViewModel this$0;
  /**
   * Set at construction and copied by create into each new instance, so every loader started from
   * one run gets the same id.
   */
  public final String $workspaceId;

  public StartAllTasks(DashboardViewModel viewModel, String workspaceId, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
    this.$workspaceId = workspaceId;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    StartAllTasks lambda = new StartAllTasks(this.this$0, this.$workspaceId, completion);
    // The received scope is kept here so invokeSuspend can launch every loader into it.
    lambda.input = value;
    return lambda;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((StartAllTasks)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before the first launch, so in that case no loader is started.
    ResultChecks.throwOnFailure(result);
    CoroutineScope scope = (CoroutineScope)this.input;
    // One child coroutine per loader; mask 3 leaves context and start at their defaults.
    Launchers.launch(scope, null, null, new PendingSyncChecker(this.this$0, this.$workspaceId, null), 3);
    // Nothing between these calls waits, so the listed order is only the order of starting and no
    // loader may assume an earlier one has finished.
    Launchers.launch(scope, null, null, new ProductListLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new CategoryListLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new UnitListLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new CustomerListLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new ReceiptListLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new HeldSalesQueryLambda(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new InventoryAdjustmentsQueryLambda(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new SuppliersQueryLambda(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new PurchaseLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new ExpenseLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new PaymentLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new TransferLoader(this.this$0, this.$workspaceId, null), 3);
    Launchers.launch(scope, null, null, new TransferBranchLoader(this.this$0, this.$workspaceId, null), 3);
    // Unit is returned right after the last launch; this body does not track whether any loader
    // completes or fails.
    return Unit.INSTANCE;
  }
}
