package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for submitFinanceRecord; twelve references and a boolean outlive each suspension.
 */
public final class StockSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public String L$2;
    public Object L$3;
    public String L$4;
    public Object L$5;
    public String L$6;
    public String L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public Object L$11;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public StockSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // submitFinanceRecord takes eleven reference slots and a boolean before this continuation; the
        // count must match its signature.
        return this.this$0.submitFinanceRecord(null, null, null, null, null, null, null, null, null, null, null, false, this);
    }
}
