/*
 * Holds the state of a suspended saveHeldSale call, including an item list, a parsed JsonObject, a
 * double and a held flag. It resumes saveHeldSale with itself when the awaited value is delivered.
 */
package app.sync;

import java.util.List;

import kotlinx.serialization.json.JsonObject;

public final class ConfigLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public Object repository;
   public List items;
   public String key;
   public Object syncScope;
   public String saleId;
   public Object payload;
   public JsonObject json;
   public boolean held;
   public double newValue;
   public int onBatch;
   public final SyncRepository owner;

   public ConfigLoadContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // The two nulls and the false are placeholders, so this continuation is the only argument
      // that carries data back in.
      return this.owner.saveHeldSale(null, null, false, this);
   }
}
