package app.sync;

import kotlinx.serialization.json.JsonObject;

/**
 * Saved state of a suspended queueOfflineSale call. The nulls and false passed on resumption are
 * placeholders for the values kept in these fields.
 */
public final class EventSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public SyncRepository repository;
   public Object store;
   public String key;
   public Object blob;
   public String syncIdResult;
   public String saleId;
   public String payloadText;
   public JsonObject json;
   public boolean synced;
   public final SyncRepository owner;

   public EventSendContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.queueOfflineSale(null, null, null, null, null, null, null, false, this);
   }
}
