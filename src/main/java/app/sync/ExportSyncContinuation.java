/*
 * Resume state for SyncRepository.archiveSale. The ReceiptEntity in L$1 and the long J$0 survive
 * suspension, and invokeSuspend re-enters archiveSale with this object after saving the resumed
 * value in result.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.cache.query.ReceiptEntity;

public final class ExportSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public ReceiptEntity L$1;
    public long J$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public ExportSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.archiveSale(null, this);
    }
}
