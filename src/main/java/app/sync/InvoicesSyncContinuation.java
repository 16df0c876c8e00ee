/*
 * Resume state for SyncRepository.applyVoucher, holding an Object and a String in L$0 and L$1;
 * invokeSuspend stores the resumed value in result, flags label and re-enters applyVoucher with
 * this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvoicesSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public InvoicesSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyVoucher(null, this);
    }
}
