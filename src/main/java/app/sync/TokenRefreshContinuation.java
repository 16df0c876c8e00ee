/*
 * Stores an email, a refresh token and an expiry object for a suspended deleteProduct call, and
 * calls deleteProduct again with itself when resumed.
 */
package app.sync;

public final class TokenRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public SyncRepository repository;
   public String email;
   public Object refreshToken;
   public Object expiresAt;
   public final SyncRepository owner;

   public TokenRefreshContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // The null is a placeholder, and the saved result reaches deleteProduct through this
      // continuation.
      return this.owner.deleteProduct(null, this);
   }
}
