package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "Discounts Survey Modal Closed" at version 1 with no properties.
 */
public final class DiscountsSurveyModalClosedEvent implements AnalyticsEvent {
   @NotNull
   public static final DiscountsSurveyModalClosedEvent INSTANCE = new DiscountsSurveyModalClosedEvent();

   private static final String name = "Discounts Survey Modal Closed";
   /**
    * Assigned only in the static initializer at the bottom. It is not a compile-time constant, but
    * since it is private, only getVersion exposes it.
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
