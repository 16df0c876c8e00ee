/*
 * Supplies each thread's initial value, picked by kind. The choices are an executor tied to the
 * thread's Looper, a zero Long, a strict date format with a literal GMT suffix, objects from
 * a4.j_2.b.a.b for several AES transformation names, a SecureRandom, or a Random. Any other kind
 * gets a value built from the thread's Choreographer and Looper. Each value is created on the
 * first get() in a thread, so mutable objects such as SimpleDateFormat are never shared between
 * threads.
 */
package app.threading;

import F3.H5_2;
import F3.Y_2;
import F3.r6;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import f1.a0_2;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
   public final int kind;

   public ThreadLocalFactory(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      switch(this.kind) {
      case 0:
         Object executor;
         // The main thread gets Y_2.d(), and another Looper thread gets a new Handler on its own
         // looper wrapped in MainLooperHandler.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            executor = Y_2.d();
         } else if (Looper.myLooper() != null) {
            Looper looper = Looper.myLooper();

            executor = new MainLooperHandler(new Handler(looper));
         } else {
            // A thread without a Looper gets null, so callers must handle a missing executor.
            executor = null;
         }

         return executor;
      case 1:
         return 0L;
      case 2:
         Locale locale = Locale.US;
         SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
         // Non-lenient parsing rejects out-of-range fields, such as a day of 32, instead of
         // rolling them over into the next month.
         format.setLenient(false);
         format.setTimeZone(G5.b_2.e);
         return format;
      case 3:
         try {
            Object cipher = a4.j_2.b.a.b("AES/GCM/NoPadding");
            return cipher;
         } catch (GeneralSecurityException e) {
            // initialValue cannot throw checked exceptions, so each transformation failure is
            // rethrown as an unchecked IllegalStateException.
            throw new IllegalStateException((Throwable)e);
         }
      case 4:
         try {
            Object cipher = a4.j_2.b.a.b("AES/GCM-SIV/NoPadding");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException((Throwable)e);
         }
      case 5:
         try {
            Object cipher;
            cipher = a4.j_2.b.a.b("AES/CTR/NoPadding");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException((Throwable)e);
         }
      case 6:
         try {
            Object cipher = a4.j_2.b.a.b("AES/ECB/NOPADDING");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException((Throwable)e);
         }
      case 7:
         try {
            Object cipher = a4.j_2.b.a.b("AES/CTR/NOPADDING");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException((Throwable)e);
         }
      case 8:
         SecureRandom secureRandom = new SecureRandom();
         // Drawing one value at once makes any self-seeding happen here, not at the caller's first
         // use.
         secureRandom.nextLong();
         return secureRandom;
      case 9:
         return new Random();
      }

      // Kinds outside 0 to 9 end up here and need a Looper on the calling thread.
      Choreographer choreographer = Choreographer.getInstance();
      Looper looper = Looper.myLooper();
      if (looper == null) {
         throw new IllegalStateException("no Looper on this thread");
      }
      Handler handler = H5_2.a(looper);
      a0_2 dispatcher = new a0_2(choreographer, handler);
      return r6.c(dispatcher, dispatcher.U);
   }
}
