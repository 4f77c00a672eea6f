/*
 * Immutable snapshot of an app's measurement metadata for passing through a Parcel. It holds
 * package and instance ids, versions, consent and collection flags, timestamps, locale and device
 * details, and event names. The first constructor passes the package name to
 * Checks.requireNonEmpty, turns an empty instance id into null, and fixes the legacy timestamp to
 * 0 and the user id to null. The second constructor copies every argument as given. writeToParcel
 * emits each field under a numbered tag inside one object, and CREATOR rebuilds instances from a
 * parcel.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelWriter;
import parcel.ParcelableBase;
import util.Checks;

public final class PackageInfoParcel extends ParcelableBase {

   /**
    * Android's Parcelable contract looks up this static field to unmarshal instances, so the
    * creator has to read the same tags that writeToParcel writes.
    */
   public static final Parcelable.Creator<PackageInfoParcel> CREATOR = new PackageInfoParcelCreator();
   public final String packageName;
   /**
    * Null rather than empty when built by the first constructor.
    */
   public final String appInstanceId;
   public final String gmpAppId;
   public final String appVersion;
   public final boolean analyticsEnabled;
   public final boolean consentGranted;
   public final String installerPackageName;
   /**
    * The first constructor always sets this to 0; only the second constructor can give it another
    * value, and it is written under tag 13 either way.
    */
   @Deprecated
   public final long legacyTimestamp;
   public final int sampleRate;
   public final boolean debugEnabled;
   public final boolean crashReportingEnabled;
   public final String deviceModel;
   /**
    * Boxed so that null can mean unset; in that case writeToParcel leaves out tag 21.
    */
   public final Boolean dataCollectionEnabled;
   public final String timeZone;
   public final String osVersion;
   public final String locale;
   public final String platform;
   public final String experimentIds;
   public final String adIdentifier;
   public final String configVersion;
   /**
    * Only the second constructor can set this; the first leaves it null.
    */
   public final String userId;
   public final long creationTimestamp;
   public final long firstOpenTimestamp;
   public final long lastLaunchTimestamp;
   public final long sessionStartTime;
   public final long sessionId;
   public final long configFetchTime;
   public final long lastUpdateTime;
   /**
    * Both constructors store the caller's list reference, so later changes to that list show up
    * here.
    */
   public final List<String> eventNames;
   public final boolean remoteConfigEnabled;

   public final int connectionType;
   public final int uploadAttempts;



   /**
    * Parameter order differs between the two constructors: creationTimestamp is fourth here but
    * tenth in the second. Positional calls must follow the overload they target, or values of the
    * same type silently land in the wrong fields.
    */
   public PackageInfoParcel(String packageName, String appInstanceId, String gmpAppId, long creationTimestamp, String appVersion, long firstOpenTimestamp, long lastLaunchTimestamp, String installerPackageName, boolean analyticsEnabled, boolean consentGranted, String timeZone, long sessionStartTime, int sampleRate, boolean debugEnabled, boolean crashReportingEnabled, String deviceModel, Boolean dataCollectionEnabled, long sessionId, List<String> eventNames, String osVersion, String locale, String platform, boolean remoteConfigEnabled, long configFetchTime, int connectionType, String experimentIds, int uploadAttempts, long lastUpdateTime, String adIdentifier, String configVersion) {
      Checks.requireNonEmpty(packageName);
      this.packageName = packageName;
      String instanceId;
      // TextUtils.isEmpty treats null and "" alike, so both become null.
      if(TextUtils.isEmpty(appInstanceId)) {
         instanceId = null;
      } else {
         instanceId = appInstanceId;
      }

      this.appInstanceId = instanceId;
      this.gmpAppId = gmpAppId;
      this.creationTimestamp = creationTimestamp;
      this.appVersion = appVersion;
      this.firstOpenTimestamp = firstOpenTimestamp;
      this.lastLaunchTimestamp = lastLaunchTimestamp;
      this.installerPackageName = installerPackageName;
      this.analyticsEnabled = analyticsEnabled;
      this.consentGranted = consentGranted;
      this.timeZone = timeZone;
      this.legacyTimestamp = 0L;
      this.sessionStartTime = sessionStartTime;
      this.sampleRate = sampleRate;
      this.debugEnabled = debugEnabled;
      this.crashReportingEnabled = crashReportingEnabled;
      this.deviceModel = deviceModel;
      this.dataCollectionEnabled = dataCollectionEnabled;
      this.sessionId = sessionId;
      this.eventNames = eventNames;
      this.userId = null;
      this.osVersion = osVersion;
      this.locale = locale;
      this.platform = platform;
      this.remoteConfigEnabled = remoteConfigEnabled;
      this.configFetchTime = configFetchTime;
      this.connectionType = connectionType;
      this.experimentIds = experimentIds;
      this.uploadAttempts = uploadAttempts;
      this.lastUpdateTime = lastUpdateTime;
      this.adIdentifier = adIdentifier;
      this.configVersion = configVersion;
   }

   /**
    * Copies each argument unchanged with no validation, so an empty instance id stays empty and
    * userId and legacyTimestamp come from the caller.
    */
   public PackageInfoParcel(String packageName, String appInstanceId, String gmpAppId, String appVersion, long firstOpenTimestamp, long lastLaunchTimestamp, String installerPackageName, boolean analyticsEnabled, boolean consentGranted, long creationTimestamp, String timeZone, long legacyTimestamp, long sessionStartTime, int sampleRate, boolean debugEnabled, boolean crashReportingEnabled, String deviceModel, Boolean dataCollectionEnabled, long sessionId, ArrayList<String> eventNames, String userId, String osVersion, String locale, String platform, boolean remoteConfigEnabled, long configFetchTime, int connectionType, String experimentIds, int uploadAttempts, long lastUpdateTime, String adIdentifier, String configVersion) {
      this.packageName = packageName;
      this.appInstanceId = appInstanceId;
      this.gmpAppId = gmpAppId;
      this.creationTimestamp = creationTimestamp;
      this.appVersion = appVersion;
      this.firstOpenTimestamp = firstOpenTimestamp;
      this.lastLaunchTimestamp = lastLaunchTimestamp;
      this.installerPackageName = installerPackageName;
      this.analyticsEnabled = analyticsEnabled;
      this.consentGranted = consentGranted;
      this.timeZone = timeZone;
      this.legacyTimestamp = legacyTimestamp;
      this.sessionStartTime = sessionStartTime;
      this.sampleRate = sampleRate;
      this.debugEnabled = debugEnabled;
      this.crashReportingEnabled = crashReportingEnabled;
      this.deviceModel = deviceModel;
      this.dataCollectionEnabled = dataCollectionEnabled;
      this.sessionId = sessionId;
      this.eventNames = eventNames;
      this.userId = userId;
      this.osVersion = osVersion;
      this.locale = locale;
      this.platform = platform;
      this.remoteConfigEnabled = remoteConfigEnabled;
      this.configFetchTime = configFetchTime;
      this.connectionType = connectionType;
      this.experimentIds = experimentIds;
      this.uploadAttempts = uploadAttempts;
      this.lastUpdateTime = lastUpdateTime;
      this.adIdentifier = adIdentifier;
      this.configVersion = configVersion;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int i) {
      // The returned value j is handed to finishObject after the last field, so every field write
      // must stay between these two calls.
      int j = ParcelWriter.beginObject(parcel, 20293);
      ParcelWriter.writeString(parcel, 2, this.packageName);
      ParcelWriter.writeString(parcel, 3, this.appInstanceId);
      ParcelWriter.writeString(parcel, 4, this.gmpAppId);
      ParcelWriter.writeString(parcel, 5, this.appVersion);
      // Fixed-size fields get an explicit header holding the tag and the byte size, 8 for a long
      // and 4 for an int, followed by the raw value.
      ParcelWriter.writeHeader(parcel, 6, 8);
      parcel.writeLong(this.firstOpenTimestamp);
      ParcelWriter.writeHeader(parcel, 7, 8);
      parcel.writeLong(this.lastLaunchTimestamp);
      ParcelWriter.writeString(parcel, 8, this.installerPackageName);
      ParcelWriter.writeHeader(parcel, 9, 4);
      // Booleans are written as the int 1 or 0 under a 4-byte header.
      parcel.writeInt(this.analyticsEnabled? 1 : 0);
      ParcelWriter.writeHeader(parcel, 10, 4);
      parcel.writeInt(this.consentGranted? 1 : 0);
      ParcelWriter.writeHeader(parcel, 11, 8);
      parcel.writeLong(this.creationTimestamp);
      ParcelWriter.writeString(parcel, 12, this.timeZone);
      ParcelWriter.writeHeader(parcel, 13, 8);
      parcel.writeLong(this.legacyTimestamp);
      ParcelWriter.writeHeader(parcel, 14, 8);
      parcel.writeLong(this.sessionStartTime);
      ParcelWriter.writeHeader(parcel, 15, 4);
      parcel.writeInt(this.sampleRate);
      ParcelWriter.writeHeader(parcel, 16, 4);
      parcel.writeInt(this.debugEnabled? 1 : 0);
      // Tag 17 is skipped here, as are tags 20 and 33 further down; none of them is ever written.
      ParcelWriter.writeHeader(parcel, 18, 4);
      parcel.writeInt(this.crashReportingEnabled? 1 : 0);
      ParcelWriter.writeString(parcel, 19, this.deviceModel);
      Boolean enabled = this.dataCollectionEnabled;
      // A null value omits tag 21 entirely instead of writing false, so unset and false stay
      // distinct in the parcel.
      if(enabled != null) {
         ParcelWriter.writeHeader(parcel, 21, 4);
         parcel.writeInt(enabled.booleanValue()? 1 : 0);
      }

      ParcelWriter.writeHeader(parcel, 22, 8);
      parcel.writeLong(this.sessionId);
      ParcelWriter.writeStringList(parcel, 23, this.eventNames);
      ParcelWriter.writeString(parcel, 24, this.userId);
      ParcelWriter.writeString(parcel, 25, this.osVersion);
      ParcelWriter.writeString(parcel, 26, this.locale);
      ParcelWriter.writeString(parcel, 27, this.platform);
      ParcelWriter.writeHeader(parcel, 28, 4);
      parcel.writeInt(this.remoteConfigEnabled? 1 : 0);
      ParcelWriter.writeHeader(parcel, 29, 8);
      parcel.writeLong(this.configFetchTime);
      ParcelWriter.writeHeader(parcel, 30, 4);
      parcel.writeInt(this.connectionType);
      ParcelWriter.writeString(parcel, 31, this.experimentIds);
      ParcelWriter.writeHeader(parcel, 32, 4);
      parcel.writeInt(this.uploadAttempts);
      ParcelWriter.writeHeader(parcel, 34, 8);
      parcel.writeLong(this.lastUpdateTime);
      ParcelWriter.writeString(parcel, 35, this.adIdentifier);
      ParcelWriter.writeString(parcel, 36, this.configVersion);
      // Closes the object opened at the start, using j.
      ParcelWriter.finishObject(parcel, j);
   }

}
