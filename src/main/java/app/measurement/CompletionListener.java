/*
 * Callback whose target and kind are fixed at construction. onComplete copies a Task's outcome
 * into the target future. Cancellation cancels the future without interrupting, success completes
 * it with the result, and failure passes on the exception. zza_4 dispatches on kind: 1 hands the
 * target Context to the value, 3 calls the value's zzi, and any other kind hands the target to the
 * value. isVerboseLoggable expects the target to be the measurement core.
 */
package app.measurement;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Aw;
import com.google.android.gms.internal.ads.Ev;
import com.google.android.gms.internal.ads.Kg_2;
import com.google.android.gms.internal.ads.O70;
import com.google.android.gms.internal.ads.PS;
import com.google.android.gms.internal.ads.Re_2;
import com.google.android.gms.internal.ads.SA;
import com.google.android.gms.internal.ads.a80;
import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.l70;
import com.google.android.gms.internal.ads.tW;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CompletionListener implements Aw, OnCompleteListener, SA {

   // Selects which action zza_4() performs.
   public final int kind;
   public final Object target;

   /**
    * The first argument is ignored; kind 4 falls to the default branch of zza_4.
    */
   public CompletionListener(a80 unused, Re_2 target) {
      this.kind = 4;
      this.target = target;
   }

   public CompletionListener(Object target, int kind) {
      this.kind = kind;
      this.target  = target;
   }


   /**
    * True only when the core's label is empty or null and its logger is loggable at level 3; a
    * non-empty label returns false without consulting the logger.
    */
   public boolean isVerboseLoggable() {
      AppMeasurementCore core = (AppMeasurementCore)this.target;
      boolean noLabel = TextUtils.isEmpty(core.label);
      boolean loggable = false;
      if(noLabel) {
         MeasurementLogger logger = core.logger;
         AppMeasurementCore.requireInitialized(logger);
         loggable = logger.isLoggable(3);
      }
      return loggable;
   }

   @Override
   public void onComplete(Task task) {
      tW future = (PS)this.target;
      if(task.isCanceled()) {
         future.cancel(false);
      } else if(task.isSuccessful()) {
         future.f(task.getResult());
      } else {
         Exception exception = task.getException();
         if(exception == null) {
            // A failed task is expected to carry an exception; one without an exception throws
            // here rather than leaving the future unresolved.
            throw new IllegalStateException();
         }

         future.g(exception);
      }

   }

   @Override
   public void zza_4(Object value) {
      int kind = this.kind;
      switch(kind) {
      case 1:
         ((Ev)value).i((Context)this.target);
         return;
      case 3:
         Kg_2 callback = (Kg_2)value;
         // Both reads are discarded; only the callback call has an effect.
         int unusedConstant = l70.V;
         int unusedValue = ((O70)this.target).n;
         callback.zzi();
         return;
      default:
         ((c80)value).f((Re_2)this.target);
         return;
      }

   }
}
