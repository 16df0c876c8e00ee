/*
 * Turns a Callable run on an Android Handler into a RunnableScheduledFuture backed by a
 * ListenableFuture. The constructor builds the future through CallbackToFutureAdapter and parks
 * its completer in an AtomicReference. run() takes the completer out, calls the callable, and
 * completes the future with the callable's value or exception. Cancelling the future clears the
 * same reference and removes any pending post of this object, so run and cancellation each claim
 * the completer at most once between them.
 */
package app.threading;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.os.Handler;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedHandlerFuture implements RunnableScheduledFuture {
   public final ListenableFuture future;
   /**
    * Absolute time in System.currentTimeMillis() units, and getDelay subtracts the current time
    * from it.
    */
   public final long deadline;
   /**
    * Holds the completer until run or the cancellation listener takes it, and is null afterwards.
    */
   public final AtomicReference result = new AtomicReference((Object)null);
   public final Callable callable;

   public DelayedHandlerFuture(Handler handler, long deadline, Callable callable) {
      this.deadline = deadline;
      this.callable = callable;
      this.future = CallbackToFutureAdapter.getFuture(completer -> {
         // Cancelling the future takes the pending run off the handler.
         completer.addCancellationListener(() -> {
            // getAndSet lets only one of this listener and run() receive the completer, and if run
            // already took it, nothing is removed from the handler.
            if (this.result.getAndSet(null) != null) {
               handler.removeCallbacks(this);
            }
         }, Runnable::run);
         this.result.set(completer);
         // The returned string serves only as the future's debug tag.
         return "HandlerScheduledFuture-" + callable;
      });
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      return this.future.cancel(mayInterruptIfRunning);
   }

   @Override
   public final int compareTo(Object other) {
      Delayed var2 = (Delayed)other;
      TimeUnit var4 = TimeUnit.MILLISECONDS;
      // Compares remaining delays in milliseconds: a deadline 100 ms away against one 50 ms away
      // gives 1, so sooner deadlines sort first.
      return Long.compare(this.getDelay(var4), var2.getDelay(var4));
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.future.get();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.future.get(timeout, unit);
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      // The result turns negative once the deadline has passed, and asking in SECONDS for 500 ms
      // left gives 0 because convert truncates.
      return unit.convert(this.deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
   }

   @Override
   public final boolean isCancelled() {
      return this.future.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.future.isDone();
   }

   @Override
   public final boolean isPeriodic() {
      return false;
   }

   @Override
   public final void run() {
      // Taking the completer first means a second run, or a run after cancellation, finds null and
      // does nothing.
      CallbackToFutureAdapter.Completer cbc = (CallbackToFutureAdapter.Completer)this.result.getAndSet((Object)null);
      if (cbc != null) {
         try {
            cbc.set(this.callable.call());
         } catch (Exception e1) {
            // An exception from the callable fails the future instead of propagating to the
            // handler's thread.
            cbc.setException(e1);
         }

      }
   }
}
