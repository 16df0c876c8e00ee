/*
 * Resume state for SyncRepository.pullExpense. L$0 through L$7 and Z$0 hold values that outlive a
 * suspension point, and invokeSuspend re-enters pullExpense with this object as its continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.json.JsonObject;

import app.cache.query.CustomerEntity;

public final class AccountSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public JsonObject L$6;
    public CustomerEntity L$7;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public AccountSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pullExpense(null, null, null, false, this);
    }
}
