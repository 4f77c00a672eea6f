package app.analytics.events3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton "Button Clicked" event at version 1, identified by hit_origin "discounts survey
 * modal" plus a hit_information label.
 */
public final class DiscountsSurveyModalButtonEvent implements AnalyticsEvent {
   @NotNull
   public static final DiscountsSurveyModalButtonEvent INSTANCE = new DiscountsSurveyModalButtonEvent();

   private static final String name = "Button Clicked";
   private static final int version;

   @NotNull
   public static final Object properties = MapsKt.mapOf(new Pair[] {new Pair("hit_origin", "discounts survey modal"), new Pair("hit_information", "responder encuesta descuentos")});

   @NotNull
   @Override
   public final Map<String, String> getProperties() {
      return (Map)properties;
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
