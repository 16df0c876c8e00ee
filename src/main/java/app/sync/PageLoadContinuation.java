/*
 * Keeps the strings, the line item list, a double and a flag of a suspended createPurchase call,
 * and calls createPurchase again with itself once the awaited result arrives.
 */
package app.sync;

import java.util.List;

public final class PageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * After invokeSuspend runs, bit 31 is set on top of the existing bits, so 4 becomes 0x80000004
    * and the value reads as negative.
    */
   public int stateBits;
   public SyncRepository repository;
   public String label;
   public String activePage;
   public String customerId;
   public String productId;
   public String description;
   public String currency;
   public List lineItems;
   public String reference;
   public double page;
   public boolean url;
   public final SyncRepository owner;

   public PageLoadContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.createPurchase(null, null, null, null, 0.0D, null, null, null, false, this);
   }
}
