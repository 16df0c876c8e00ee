/*
 * Resume state for SyncRepository.pullCurrency: the repository, four Strings and a boolean survive
 * each suspension. invokeSuspend saves the resumed value, sets label's sign bit and calls
 * pullCurrency with three nulls, false and this object, matching its parameters.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public LocationsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pullCurrency(null, null, null, false, this);
    }
}
