/*
 * Holds the SyncQueueEntity of a suspended queueOperation call, and passes itself back to
 * queueOperation when resumed.
 */
package app.sync;

import app.cache.query.SyncQueueEntity;

public final class StreamOpenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * Bit 31 is ORed in on each resume and the lower bits are kept, so 1 turns into 0x80000001.
    */
   public int stateBits;
   public SyncRepository repository;
   public SyncQueueEntity queueEntry;
   public final SyncRepository owner;

   public StreamOpenContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.queueOperation(null, this);
   }
}
