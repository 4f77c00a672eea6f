/*
 * Runnable with two actions, chosen by the kind that each constructor fixes. Kind 0 checks the
 * measurement executor's state and asks the referrer service object for a response for the
 * connection's package name. It logs a null response or any exception, checks the executor again
 * and then throws IllegalStateException. Any other kind sends an exception event carrying the
 * stored extra string to the player's listener, if one is set.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.ads.zzccx;

public final class CallbackRunnable implements Runnable {
   // Selects which action run() performs.
   public final int kind;
   public final Object target;
   public final Object payload;

   /**
    * The third argument is not stored; target holds the service and payload holds the connection.
    */
   public CallbackRunnable(ReferrerConnection connection, com.google.android.gms.internal.measurement.W_2 referrerService, ReferrerConnection unused) {
      this.kind = 0;
      this.target = referrerService;
      this.payload = connection;
   }

   public CallbackRunnable(zzccx player, String extra) {
      this.kind = 1;
      this.target = player;
      this.payload = extra;
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 0:
         ReferrerConnection connection = (ReferrerConnection)this.payload;
         MeasurementContext context = connection.parent;
         AppMeasurementCore core = context.core;
         TaskExecutor executor = core.executor;
         AppMeasurementCore.requireInitialized(executor);
         executor.checkState();
         com.google.android.gms.internal.measurement.W_2 referrerService = (com.google.android.gms.internal.measurement.W_2)this.target;
         MeasurementLogger logger = core.logger;
         Bundle bundle = new Bundle();
         bundle.putString("package_name", connection.packageName);

         try {
            // Only a null return is logged; a non-null response is not read here.
            if(referrerService.k(bundle) == null) {
               AppMeasurementCore.requireInitialized(logger);
               logger.errorLog.log("Install Referrer Service returned a null response");
            }
         } catch (Exception e) {
            AppMeasurementCore.requireInitialized(logger);
            String message = e.getMessage();
            logger.errorLog.logWithValue(message, "Exception occurred while retrieving the Install Referrer");
         }

         TaskExecutor finalExecutor = context.core.executor;
         AppMeasurementCore.requireInitialized(finalExecutor);
         finalExecutor.checkState();
         // Every kind-0 path reaches this throw, including after a successful call, so run() never
         // returns normally for that kind.
         throw new IllegalStateException("Unexpected call on client side");
      default:
         zzcbt listener = ((zzccx)this.target).f;
         if(listener != null) {
            listener.c("exception", "what", "ExoPlayerAdapter exception", "extra", (String)this.payload);
         }
         return;
      }
   }
}
