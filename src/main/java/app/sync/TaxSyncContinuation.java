/*
 * Resume state for SyncRepository.listInvoices, keeping the repository in L$0; invokeSuspend
 * stores the resumed value in result, sets label's sign bit and re-enters listInvoices with null
 * and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaxSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public TaxSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.listInvoices(null, this);
    }
}
