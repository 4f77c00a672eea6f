/*
 * Holds the settings measurement starts with. The constructor keeps the application context of the
 * given context. When a raw config is passed, it copies the config's app id, GMP app id, version,
 * collection flag, first-open time and installer name into public fields.
 * dataCollectionDefaultEnabled is read from the config's extras with true as fallback, and stays
 * null when there is no config or no extras bundle.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import util.Checks;

public final class AppMeasurementConfig {
   public com.google.android.gms.internal.measurement.w0_2 rawConfig;
   public Boolean dataCollectionDefaultEnabled;
   public final Context appContext;
   public String appId;
   public String appVersion;
   public String gmpAppId;
   public final Long timestamp;
   public String installerPackageName;
   public long firstOpenTimestamp;
   public boolean collectionEnabled = true;

   public AppMeasurementConfig(Context context, com.google.android.gms.internal.measurement.w0_2 config, Long timestamp) {
      Checks.requireNonNull(context);
      Context applicationContext = context.getApplicationContext();
      Checks.requireNonNull(applicationContext);
      this.appContext = applicationContext;
      this.timestamp = timestamp;
      if(config != null) {
         this.rawConfig = config;
         this.appId = config.f;
         this.gmpAppId = config.e;
         this.appVersion = config.d;
         // collectionEnabled keeps its true default unless a config supplies a value here.
         this.collectionEnabled = config.c;
         this.firstOpenTimestamp = config.b;
         this.installerPackageName = config.h;
         BaseBundle extras = config.g;
         if(extras != null) {
            this.dataCollectionDefaultEnabled = Boolean.valueOf(extras.getBoolean("dataCollectionDefaultEnabled", true));
         }
      }

   }
}
