/*
 * Resume state for SyncRepository.consumeRead. A String, two Objects, a JsonObject and a boolean
 * persist across suspensions, and invokeSuspend re-enters consumeRead with three nulls, false and
 * this object after saving the resumed value and flagging label.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.json.JsonObject;

public final class PricesSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public JsonObject L$4;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public PricesSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.consumeRead(null, null, null, false, this);
    }
}
