/*
 * Carries SyncRepository.createSale across suspensions. invokeSuspend stores the value it was
 * resumed with and sets the sign bit of label, for example turning 2 into -2147483646. It then
 * calls createSale with eight arguments plus this object, whose order of nulls, doubles and
 * booleans must keep matching createSale's parameters.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for createSale; nine references, seven doubles, two booleans and an int outlive
 * each suspension.
 */
public final class QuoteSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public String L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public String L$7;
    public String L$8;
    public double D$0;
    public double D$1;
    public double D$2;
    public double D$3;
    public double D$4;
    public double D$5;
    public double D$6;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    /**
     * The caller's continuation becomes the completion that receives createSale's result.
     */
    public QuoteSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createSale(null, null, null, 0.0, false, null, 0.0, false, this);
    }
}
