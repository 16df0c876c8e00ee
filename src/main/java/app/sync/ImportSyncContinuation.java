/*
 * Resume state for SyncRepository.bootstrap, keeping a JsonObject in L$0 across suspensions;
 * invokeSuspend saves the resumed value, sets label's top bit (label 1 becomes -2147483647) and
 * calls bootstrap again.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.json.JsonObject;

public final class ImportSyncContinuation extends ContinuationImpl {
    public JsonObject L$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public ImportSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bootstrap(null, this);
    }
}
