/*
 * Resume state for SyncRepository.pullHet. Eleven reference slots, two ints, the last result and
 * the label are kept here between suspensions, and invokeSuspend calls pullHet again, passing this
 * object as the continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ArchiveSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public List L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    /**
     * The caller's continuation goes to ContinuationImpl as the completion, which receives
     * pullHet's final value.
     */
    public ArchiveSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pullHet(null, null, null, this);
    }
}
