/*
 * Carries one localId value for a suspended resolveRemoteId call, and starts that call again with
 * itself when resumed.
 */
package app.sync;

public final class QueueDrainContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public Object localId;
   public final SyncRepository owner;

   public QueueDrainContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // resolveRemoteId takes only this continuation, so the result has to be stored here before
      // the call for that call to reach it.
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.resolveRemoteId(this);
   }
}
