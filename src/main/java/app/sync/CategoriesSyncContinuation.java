package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.json.JsonObject;

/**
 * Resume state for receivePurchase; Z$0 keeps a boolean, L$2 a boxed Long that may be null, and L$3 a
 * JsonObject.
 */
public final class CategoriesSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public Object L$1;
    public Long L$2;
    public JsonObject L$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public CategoriesSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.receivePurchase(null, false, this);
    }
}
