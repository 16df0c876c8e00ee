/*
 * Saves an operation set, an entity and a SessionEntity for a suspended updateSession call, and
 * calls updateSession again with itself when resumed.
 */
package app.sync;

import app.cache.query.SessionEntity;

public final class ResultMergeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public Object operationSet;
   public Object entity;
   public SessionEntity session;
   public final SyncRepository owner;

   public ResultMergeContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // The null is a placeholder, and the saved result and fields travel with this continuation.
      return this.owner.updateSession(null, this);
   }
}
