/*
 * Keeps a WorkspaceDataDao, a region object, a localized name and an int for a suspended
 * refreshSession call, and resumes that call with itself.
 */
package app.sync;

import app.cache.query.WorkspaceDataDao;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int stateBits;
   public Object repository;
   public Object userRegion;
   public String localizedName;
   public WorkspaceDataDao workspaceDao;
   public int userId;
   public final SyncRepository owner;

   public UploadContinuation(SyncRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateBits |= Integer.MIN_VALUE;
      // refreshSession takes no argument besides the continuation, so the result must be stored
      // above before this call.
      return this.owner.refreshSession(this);
   }
}
