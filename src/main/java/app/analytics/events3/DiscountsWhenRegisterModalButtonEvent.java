package app.analytics.events3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton "Button Clicked" event at version 1 for the discounts-when-register modal, separated
 * from other button events by its hit_origin and hit_information pair.
 */
public final class DiscountsWhenRegisterModalButtonEvent implements AnalyticsEvent {
   @NotNull
   public static final DiscountsWhenRegisterModalButtonEvent INSTANCE = new DiscountsWhenRegisterModalButtonEvent();

   private static final String name = "Button Clicked";
   private static final int version;

   @NotNull
   public static final Object properties = MapsKt.mapOf(new Pair[] {new Pair("hit_origin", "discounts when register modal"), new Pair("hit_information", "obtener descuentos")});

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
