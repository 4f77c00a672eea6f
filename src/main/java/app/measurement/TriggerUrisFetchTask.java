/*
 * Runnable that fetches trigger URIs from the connected service into a shared AtomicReference and
 * wakes a thread waiting on that reference. It holds the reference's monitor for the whole call.
 * The result is stored only when a proxy exists and the call succeeds; a missing proxy or a
 * RemoteException is logged instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisFetchTask implements Runnable {
   public final PackageInfoParcel metadata;
   public final Bundle params;
   public final AtomicReference resultHolder;
   public final MeasurementManager2 service;

   public TriggerUrisFetchTask(MeasurementManager2 service, AtomicReference resultHolder, PackageInfoParcel metadata, Bundle params) {
      this.resultHolder = resultHolder;
      this.metadata = metadata;
      this.params = params;
      this.service = service;
   }

   @Override
   public final void run() {
      synchronized(this.resultHolder) {
         try {
            MeasurementManager2 manager = this.service;
            ServiceProxy proxy = manager.serviceProxy;
            if(proxy != null) {
               PackageInfoParcel parcel = this.metadata;
               Bundle extras = this.params;
               this.resultHolder.set(proxy.getTriggerUris(parcel, extras));
               this.service.markActive();
               return;
            }

            manager.zzj().errorLog.log("Failed to get trigger URIs; not connected to service");
         } catch (RemoteException e) {
            this.service.zzj().errorLog.logWithValue(e, "Failed to get trigger URIs; remote exception");
            return;
         } finally {
            // Runs on every path, including the early returns, so a waiter synchronized on the
            // same reference is woken even when no result was stored.
            this.resultHolder.notify();
         }
      }
   }
}
