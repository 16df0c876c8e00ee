/*
 * Resume state for SyncRepository.pushUpdate, holding only the repository in L$0; invokeSuspend
 * stores the resumed value, sets label's sign bit and calls pushUpdate with two nulls and this
 * object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public ProductsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pushUpdate(null, null, this);
    }
}
