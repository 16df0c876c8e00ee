/*
 * Saves a transactionName, an id list, two long values and a flag for a suspended createTransfer
 * call, and starts createTransfer again with itself when resumed.
 */
package app.sync;

import java.util.List;

public final class ListFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public SyncRepository repository;
   public String transactionName;
   public List idResult;
   public long sync;
   public long posSession;
   public boolean limitRetries;
   public final SyncRepository owner;

   public ListFetchContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // The zero longs, the nulls and the false are placeholders, and only this object carries
      // state into the call.
      return this.owner.createTransfer(0L, 0L, null, null, false, this);
   }
}
