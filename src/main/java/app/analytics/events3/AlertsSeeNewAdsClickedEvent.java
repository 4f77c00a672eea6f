/*
 * A stateless singleton analytics event for "Alerts See New Ads Clicked", at version 2, that sends
 * the single property hit_origin with the value homepage.
 */
package app.analytics.events3;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AlertsSeeNewAdsClickedEvent implements AnalyticsEvent {

   @NotNull
   public static final AlertsSeeNewAdsClickedEvent INSTANCE = new AlertsSeeNewAdsClickedEvent();

   private static final String name = "Alerts See New Ads Clicked";
   public static final int version = 2;
   @NotNull
   public static final Map<String, String> properties = MapsKt.mapOf(new Pair<>("hit_origin", "homepage"));

   @NotNull
   @Override
   public final Map<String, String> getProperties() {
      return properties;
   }

   @NotNull
   @Override
   public final String getName() {
      return name;
   }

   @Override
   public final int getVersion() {
      return version;
   }
}
