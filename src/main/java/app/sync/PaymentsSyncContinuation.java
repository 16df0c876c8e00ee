/*
 * Drives resumption of SyncRepository.saveCategory. When resumed, invokeSuspend keeps the incoming
 * value in result, ORs Integer.MIN_VALUE into label and calls saveCategory with four nulls, false
 * and this object, matching that method's five leading parameters.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for saveCategory; six references, a nullable Long, a boolean and an int survive each
 * suspension.
 */
public final class PaymentsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Long L$7;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    /**
     * this$0 is fixed at construction and is the repository whose saveCategory is re-entered.
     */
    public final SyncRepository this$0;

    public PaymentsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveCategory(null, null, null, null, false, this);
    }
}
