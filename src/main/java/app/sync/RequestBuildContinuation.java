/*
 * Holds the many locals of a suspended syncItems call: an ApiService, fields for categories,
 * products and sales, a request body with its JsonObject, and int counters. When resumed, it calls
 * syncItems again and passes itself after placeholder arguments.
 */
package app.sync;

import api.ApiService;

import kotlinx.serialization.json.JsonObject;

public final class RequestBuildContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * invokeSuspend sets bit 31 without touching the lower bits, so 5 becomes 0x80000005.
    */
   public int stateBits;
   public Object path;
   public String localId;
   public String queueSize;
   public ApiService request;
   public String customerId;
   public String itemKey;
   public Object entitySet;
   public Object categories;
   public Object products;
   public Object sales;
   public Object body;
   public JsonObject json;
   public SyncRepository repository;
   public boolean entity;
   public int productId;
   public int customers;
   public final SyncRepository owner;

   public RequestBuildContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // All eleven arguments before this continuation are placeholders and carry no data.
      return this.owner.syncItems(null, null, null, null, null, null, null, false, null, null, null, this);
   }
}
