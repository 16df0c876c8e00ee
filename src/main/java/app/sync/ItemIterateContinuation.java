/*
 * Keeps the sessions list, and the iterator walking it, across suspensions of
 * loadSyncableSessions. Because the same Iterator object is stored, its position in the list
 * survives each resumption.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

public final class ItemIterateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public SyncRepository repository;
   public List sessions;
   public Iterator iterator;
   public final SyncRepository owner;

   public ItemIterateContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // loadSyncableSessions takes only the continuation, so the result and stateBits set above
      // are everything this call passes to it.
      return this.owner.loadSyncableSessions(this);
   }
}
