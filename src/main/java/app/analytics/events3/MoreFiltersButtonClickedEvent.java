package app.analytics.events3;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A stateless singleton for "More Filters Button Clicked" at version 1, whose only property is
 * hit_origin set to homepage.
 */
public final class MoreFiltersButtonClickedEvent implements AnalyticsEvent {

   @NotNull
   public static final MoreFiltersButtonClickedEvent INSTANCE = new MoreFiltersButtonClickedEvent();

   private static final String name = "More Filters Button Clicked";
   /**
    * A private compile-time constant. Unlike the public version fields in similar events, it can
    * only be read through getVersion.
    */
   private static final int version = 1;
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
