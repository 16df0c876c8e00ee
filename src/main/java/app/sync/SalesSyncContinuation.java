/*
 * Resume state for SyncRepository.openRegister: three Objects, a double and a boolean outlive
 * suspensions. invokeSuspend saves the resumed value, sets label's top bit and calls openRegister
 * with 0.0 first and this object second, the position where that method takes its continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SalesSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public double D$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public SalesSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openRegister(0.0, this, null, null, null, false);
    }
}
