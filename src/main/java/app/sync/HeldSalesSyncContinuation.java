/*
 * Resume state for SyncRepository.saveHeldSale. An Object, a String and a HeldSaleEntity are kept
 * in L$0 to L$2 across suspensions, and invokeSuspend re-enters saveHeldSale with this object
 * after recording the resumed value.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.cache.query.HeldSaleEntity;

public final class HeldSalesSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public HeldSaleEntity L$2;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public HeldSalesSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveHeldSale(null, this);
    }
}
