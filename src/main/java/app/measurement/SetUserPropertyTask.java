/*
 * Runnable that applies a metadata parcel through the manager's current service proxy. With no
 * proxy, it logs an error and drops the data. Otherwise it calls applyUserProperty with the
 * filter, or with null when useDefaults is set, and then marks the manager active.
 */
package app.measurement;

public final class SetUserPropertyTask implements Runnable {

   public final EventFilter filter;
   public final PackageInfoParcel userProperty;
   public final boolean useDefaults;
   public final MeasurementManager2 service;

   public SetUserPropertyTask(MeasurementManager2 service, PackageInfoParcel userProperty, boolean useDefaults, EventFilter filter) {
      this.userProperty = userProperty;
      this.useDefaults = useDefaults;
      this.filter = filter;
      this.service = service;
   }

   @Override
   public final void run() {
      MeasurementManager2 manager = this.service;
      ServiceProxy proxy = manager.serviceProxy;
      if(proxy == null) {
         manager.zzj().errorLog.log("Discarding data. Failed to set user property");
      } else {
         PackageInfoParcel parcel = this.userProperty;
         boolean defaults = this.useDefaults;
         EventFilter chosenFilter ;
         // useDefaults takes priority: the stored filter is passed only when useDefaults is false.
         if(defaults) {
            chosenFilter = null;
         } else {
            chosenFilter = this.filter;
         }

         manager.applyUserProperty(proxy, chosenFilter, parcel);
         manager.markActive();
      }
   }
}
