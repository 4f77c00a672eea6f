package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "Explore More News Clicked" at version 1, sending no properties.
 */
public final class ExploreMoreNewsClickedEvent implements AnalyticsEvent {
   @NotNull
   public static final ExploreMoreNewsClickedEvent INSTANCE = new ExploreMoreNewsClickedEvent();

   private static final String name = "Explore More News Clicked";
   /**
    * Left blank here and set to 1 in the static block, so the value is fixed once the class
    * finishes initializing.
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
