/*
 * Resume state for SyncRepository.reportMovements. Five String slots, a double and a boolean keep
 * its locals across suspensions. invokeSuspend calls reportMovements with six arguments plus this
 * object, matching its parameter list.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinanceSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public double D$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public FinanceSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportMovements(null, 0.0, null, null, null, false, this);
    }
}
