/*
 * Saves the path, syncState and macResult of a suspended deleteCategory call, then calls
 * deleteCategory again with itself once a result arrives.
 */
package app.sync;

public final class CacheWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * invokeSuspend ORs in bit 31 and keeps the lower bits, so 1 becomes 0x80000001, a negative
    * int.
    */
   public int stateBits;
   public SyncRepository repository;
   public String path;
   public Object syncState;
   public String macResult;
   public final SyncRepository owner;

   public CacheWriteContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.deleteCategory(null, this);
   }
}
