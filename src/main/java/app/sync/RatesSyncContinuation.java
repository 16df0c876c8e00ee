/*
 * Resume state for SyncRepository.applyReceipt: nine reference slots, three doubles, a boolean and
 * an int hold its locals between suspensions. invokeSuspend re-enters applyReceipt with this
 * object as the second argument, right after the leading double, where that method takes its
 * continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RatesSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public Object L$4;
    public Object L$5;
    public String L$6;
    public Object L$7;
    public String L$8;
    public double D$0;
    public double D$1;
    public double D$2;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public RatesSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyReceipt(0.0, this, null, null, null, false);
    }
}
