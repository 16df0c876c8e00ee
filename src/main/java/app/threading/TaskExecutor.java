/*
 * An Executor that forwards each Runnable to its target, chosen by kind. Kind 0 uses an
 * ExecutorService, and the no-argument constructor creates a new single-thread one. Kind 1 posts
 * through field c of a J2.a_2, and any other kind posts to a C3.f_2.
 */
package app.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
   public final int kind;
   public final Object target;
   public static volatile TaskExecutor shared;

   public TaskExecutor(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public TaskExecutor() {
      this.kind = 0;
      ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadNameFactory(0));
      this.target = executor;
   }

   @Override
   public final void execute(Runnable command) {
      switch(this.kind) {
      case 0:
         ((ExecutorService)this.target).execute(command);
         break;
      case 1:
         J2.a_2 handlerOwner = (J2.a_2)this.target;
         handlerOwner.c.post(command);
         break;
      // Any kind other than 0 or 1 falls here, so target must then be a C3.f_2 or the cast throws.
      default:
         C3.f_2 handler = (C3.f_2)this.target;
         handler.post(command);
      }

   }
}
