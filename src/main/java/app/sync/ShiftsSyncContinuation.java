/*
 * Re-enters SyncRepository.saveCustomer on resumption. invokeSuspend records the value it receives
 * in result and sets the top bit of label, for instance turning 3 into -2147483645. It then calls
 * saveCustomer with five nulls, false and this object, which must match saveCustomer's parameter
 * order.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for saveCustomer; eleven references plus a boolean, an int and a double outlive
 * each suspension.
 */
public final class ShiftsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public String L$4;
    public Object L$5;
    public Object L$6;
    public String L$7;
    public Object L$8;
    public Object L$9;
    /**
     * L$10 is a boxed Long, so it can be null.
     */
    public Long L$10;
    public boolean Z$0;
    public int I$0;
    public double D$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public ShiftsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveCustomer(null, null, null, null, null, false, this);
    }
}
