/*
 * Allows SyncRepository.pullData to resume where it suspended: invokeSuspend keeps the resumed
 * value in result, sets label's sign bit and calls pullData with false, null and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.sync.Mutex;

/**
 * Resume state for pullData; L$1 keeps a Function2, I$0 an int and Z$0 a boolean across
 * suspensions.
 */
public final class SettingsSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Function2 L$1;
    public String L$2;
    public String L$3;
    /**
     * L$4 keeps a kotlinx.coroutines Mutex reference across a suspension, alongside the Strings in
     * L$2, L$3 and L$5.
     */
    public Mutex L$4;
    public String L$5;
    public Object L$6;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public SettingsSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pullData(false, null, this);
    }
}
