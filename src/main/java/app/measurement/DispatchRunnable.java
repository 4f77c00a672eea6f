/*
 * Runnable with three actions chosen by kind. Kind 0 runs against a service host: after zzd, it
 * either reschedules itself through zzl when the data store factory says to defer, or clears the
 * event buffer's pending time and flushes when that time was set. Kind 1 loads a setting for the
 * core's identity key into an AtomicReference under its monitor and notifies a waiter. Any other
 * kind sends the map as a pubVideoCmd command.
 */
package app.measurement;

import com.google.android.gms.internal.ads.np_2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import datastore.DataStoreFactory;

public final class DispatchRunnable implements Runnable {
   public final Object argument;
   // Selects which action run() performs.
   public final int kind;
   public final Object target;

   public DispatchRunnable(int kind, Object argument, Object target) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Kind 2 is handled by the default branch of run().
    */
   public DispatchRunnable(np_2 target, HashMap argument) {
      this.kind = 2;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      switch (kind) {
         case 0:
            ((ServiceHost)this.target).zzd();
            if(DataStoreFactory.shouldDefer()) {
               ((ServiceHost)this.target).zzl().schedule(this);
            } else {
               boolean pending;
               // The pending time is read before it is reset, so a nonzero mark causes one flush
               // and a zero mark causes none.
               if(((EventBuffer)this.argument).pendingTime != 0L) {
                  pending = true;
               } else {
                  pending = false;
               }

               ((EventBuffer)this.argument).pendingTime = 0L;
               if(pending) {
                  ((EventBuffer)this.argument).flush();
               }
            }
            break;
         case 1:
            // A waiter must synchronize on the same reference; notify in finally wakes it even if
            // reading the setting throws, in which case the reference is left unchanged.
            synchronized((AtomicReference)this.target) {
               try {
                  AtomicReference reference = (AtomicReference)this.target;
                  AppMeasurementCore core = (AppMeasurementCore)((CoreHolder)this.argument).host;
                  SettingsStore settings = core.settings;
                  String key = core.identity().getKey();
                  reference.set(settings.getSetting(key, FlagDefinitions.SETTING_KEY));
               } finally {
                  ((AtomicReference)this.target).notify();
               }
            }
            return;
         default:
            ((np_2)this.target).a.E("pubVideoCmd", (HashMap)this.argument);
            break;
      }
   }
}
