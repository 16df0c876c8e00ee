/*
 * Keeps the token response, user id and user name of a suspended exchangeAndStoreToken call, and
 * starts that call again with itself when the awaited value arrives.
 */
package app.sync;

public final class SessionStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public Object idResult;
   public Object sync;
   public Object repository;
   public Object tokenResponse;
   public String userId;
   public String userName;
   public final SyncRepository owner;

   public SessionStartContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // The four leading nulls are placeholders, so only this object brings state into the resumed
      // call.
      return this.owner.exchangeAndStoreToken(null, null, null, null, this);
   }
}
