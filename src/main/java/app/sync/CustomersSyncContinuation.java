/*
 * Resume state for SyncRepository.checkDuplicate, holding only the repository reference in L$0
 * plus result and label; invokeSuspend records the resumed value, sets label's sign bit and calls
 * checkDuplicate again with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustomersSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public CustomersSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkDuplicate(null, this);
    }
}
