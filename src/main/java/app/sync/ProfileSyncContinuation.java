/*
 * Resume state for SyncRepository.validateBackups, keeping the repository and one String across
 * suspensions; invokeSuspend saves the resumed value in result, sets label's top bit and re-enters
 * validateBackups with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public ProfileSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.validateBackups(null, this);
    }
}
