/*
 * Resume state for SyncRepository.saveRecord. The long J$0 and the five reference slots hold
 * locals between suspensions, and invokeSuspend resumes by calling saveRecord again with this
 * object as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustomerSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public String L$4;
    public long J$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public CustomerSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the top bit turns label 3 into -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveRecord(null, null, null, this);
    }
}
