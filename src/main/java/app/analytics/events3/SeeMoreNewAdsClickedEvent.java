package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "See More New Ads Clicked" at version 1, sending no properties.
 */
public final class SeeMoreNewAdsClickedEvent implements AnalyticsEvent {
   @NotNull
   public static final SeeMoreNewAdsClickedEvent INSTANCE = new SeeMoreNewAdsClickedEvent();

   private static final String name = "See More New Ads Clicked";
   /**
    * The static block at the end sets this to 1 once class initialization reaches it. getVersion
    * reads the field at call time and so returns 1.
    */
   private static final int version;
   private static final Map<String, Object> properties = MapsKt.emptyMap();

   @NotNull
   @Override
   public final Map<String, Object> getProperties() {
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

   static {
      version = 1;
   }
}
