/*
 * Resume state for SyncRepository.closeRegister: L$0, the MobileSettings in L$1 and the boolean
 * Z$0 persist across suspensions.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.cache.query.MobileSettings;

public final class CloseSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public MobileSettings L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public CloseSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result keeps the value this continuation was resumed with, for the closeRegister call
        // that follows, which also receives this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.closeRegister(false, this);
    }
}
