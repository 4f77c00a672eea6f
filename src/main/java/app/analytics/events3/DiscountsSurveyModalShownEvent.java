package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "Discounts Survey Modal Shown" at version 1 that carries an empty
 * property map.
 */
public final class DiscountsSurveyModalShownEvent implements AnalyticsEvent {
   @NotNull
   public static final DiscountsSurveyModalShownEvent INSTANCE = new DiscountsSurveyModalShownEvent();

   private static final String name = "Discounts Survey Modal Shown";
   private static final int version;
   /**
    * A single empty map is shared by all calls. No per-call allocation happens and no keys are
    * sent.
    */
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
