/*
 * Lets SyncRepository.createProduct suspend and later resume. invokeSuspend stores the value it is
 * resumed with in result, sets label's top bit and calls createProduct again with twenty-two
 * arguments and this object, which must line up with that method's parameter order.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

import app.cache.query.MobileSettings;

/**
 * Resume state for createProduct; eighteen references, four doubles, five booleans and an int outlive
 * each suspension.
 */
public final class FullSyncContinuation extends ContinuationImpl {
    public SyncRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public String L$8;
    public Object L$9;
    public Object L$10;
    public Serializable L$11;
    public String L$12;
    public String L$13;
    public MobileSettings L$14;
    public String L$15;
    public String L$16;
    /**
     * L$17 is a boxed Long and can therefore be null.
     */
    public Long L$17;
    public double D$0;
    public double D$1;
    public double D$2;
    public double D$3;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public boolean Z$3;
    public boolean Z$4;
    public int I$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public FullSyncContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        // Passing the caller's continuation to super lets the finished createProduct result flow
        // back to that caller.
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createProduct(null, null, null, null, null, null, null, null, null, null, 0.0, 0.0, 0.0, 0.0, null,
                false, false, false, false, null, null, false, this);
    }
}
