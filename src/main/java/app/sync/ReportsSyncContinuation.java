/*
 * Lets SyncRepository.saveCatalogUnit be resumed after it suspends. invokeSuspend records the
 * incoming value in result and ORs Integer.MIN_VALUE into label, so label 1 reads -2147483647. It
 * then calls saveCatalogUnit with four nulls, 0.0, two falses and this object, in its parameter
 * order.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for saveCatalogUnit; nine references, a nullable Long, a double, two booleans and an int
 * survive each suspension.
 */
public final class ReportsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public Object L$4;
    public Object L$5;
    public String L$6;
    public Object L$7;
    public Object L$8;
    public Long L$9;
    public double D$0;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    /**
     * super receives the caller's continuation, which is completed with saveCatalogUnit's result.
     */
    public ReportsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveCatalogUnit(null, null, null, null, 0.0, false, false, this);
    }
}
