/*
 * Captures the device's current UTC offset and locale during component initialization. The getters
 * return them only after calling ensureInitialized. The offset comes from the default Calendar.
 * The locale becomes a language code and a country code, both lowercased and joined by a hyphen.
 */
package app.measurement;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import text.KeyValueFormatter;

public final class DeviceLocaleInfo extends AppMeasurementComponent {
   public long offsetMinutes;
   public String localeTag;

   public DeviceLocaleInfo(AppMeasurementCore core) {
      super(core);
   }

   @Override
   public final boolean onInitialize() {
      Calendar calendar = Calendar.getInstance();
      TimeUnit minutes = TimeUnit.MINUTES;
      // Zone offset plus daylight saving offset, converted from milliseconds.
      int zoneOffset = calendar.get(15);
      int dstOffset = calendar.get(16);
      // Example: UTC+1 with daylight saving active gives 3600000 + 3600000 ms, which converts to
      // 120 minutes; the conversion truncates toward zero.
      this.offsetMinutes = minutes.convert((long)(zoneOffset + dstOffset), TimeUnit.MILLISECONDS);
      Locale locale = Locale.getDefault();
      String language = locale.getLanguage();
      Locale english = Locale.ENGLISH;
      // Lowercasing uses English case rules so the tag does not depend on the device's own case
      // mapping.
      String tag = KeyValueFormatter.concat(language.toLowerCase(english), "-", locale.getCountry().toLowerCase(english));
      this.localeTag = tag;
      return false;
   }

   public final long getOffsetMinutes() {
      this.ensureInitialized();
      return this.offsetMinutes;
   }

   public final String getLocaleTag() {
      this.ensureInitialized();
      return this.localeTag;
   }
}
