/*
 * Resume state for SyncRepository.recordRead. Four Strings, a double and a boolean persist across
 * suspensions, and invokeSuspend re-enters recordRead with null, 0.0, three nulls, false and this
 * object after saving the resumed value and flagging label.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReturnsSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public double D$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public ReturnsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.recordRead(null, 0.0, null, null, null, false, this);
    }
}
