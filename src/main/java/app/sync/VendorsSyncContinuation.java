/*
 * Resumes SyncRepository.upsertSupplier after a suspension. invokeSuspend stores the incoming
 * value in result and ORs Integer.MIN_VALUE into label, so label 2 becomes -2147483646. It then
 * calls upsertSupplier with seven nulls, false and this object, in that method's parameter order.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for upsertSupplier; eight Strings and a boolean are kept across suspensions.
 */
public final class VendorsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public String L$8;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    /**
     * The caller's continuation is handed to super and later receives upsertSupplier's outcome.
     */
    public VendorsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.upsertSupplier(null, null, null, null, null, null, null, false, this);
    }
}
