/*
 * Keeps the working values of a suspended deleteRecord call on SyncRepository, and starts that
 * call again when the awaited result comes back.
 */
package app.sync;

public final class BatchSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * invokeSuspend ORs in bit 31 and leaves the lower bits as they were, so a value of 2 becomes
    * 0x80000002.
    */
   public int stateBits;
   public SyncRepository repository;
   public Object onBatch;
   public String localId;
   public String configKey;
   public Object batch;
   public Object syncScope;
   public Object remoteName;
   public boolean localName;
   public long dirty;
   public final SyncRepository owner;

   public BatchSyncContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // Every other argument is a null, false or zero placeholder, and deleteRecord reaches the
      // stored result and fields through this object.
      return this.owner.deleteRecord(null, null, null, null, null, false, this);
   }
}
