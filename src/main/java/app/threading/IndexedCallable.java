/*
 * Wraps one payload in a Callable whose behaviour depends on kind. Kind 0 runs the payload as a
 * Runnable and returns null. Kinds 1, 2 and any other value each cast the payload to a different
 * type and return s3.f_2.c.a applied to one of its fields.
 */
package app.threading;

import E3.r_2;

import F3.h8;

import G3.N4_2;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
   public final Object payload;
   public final int kind;

   public IndexedCallable(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         ((Runnable)this.payload).run();
         return null;
      case 1:
         return s3.f_2.c.a(((r_2)this.payload).a);
      case 2:
         return s3.f_2.c.a(((h8)this.payload).g);
      // Any kind other than 0, 1 or 2 lands here, so the payload must then be an N4_2 or the cast
      // throws.
      default:
         return s3.f_2.c.a(((N4_2)this.payload).g);
      }
   }
}
