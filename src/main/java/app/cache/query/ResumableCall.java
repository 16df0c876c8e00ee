/*
 * Continuation state for a suspending SuspendingOperation.run call. On resume it records the
 * result, marks the call as resumed and calls run again with itself.
 */
package app.cache.query;

import D2.SuspendingOperation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public final SuspendingOperation owner;

    /**
     * Value passed to the most recent invokeSuspend.
     */
    public Object result;

    public int state;

    public ResumableCall(SuspendingOperation owner, Continuation continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspend call
        this.state |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
