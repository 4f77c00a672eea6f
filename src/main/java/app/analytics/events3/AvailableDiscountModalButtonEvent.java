/*
 * A singleton for the shared "Button Clicked" event at version 1, which is told apart from other
 * button clicks only by its hit_origin and hit_information values.
 */
package app.analytics.events3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
public final class AvailableDiscountModalButtonEvent implements AnalyticsEvent {
   @NotNull
   public static final AvailableDiscountModalButtonEvent INSTANCE = new AvailableDiscountModalButtonEvent();

   private static final String name = "Button Clicked";
   private static final int version;

   @NotNull
   public static final Object properties = MapsKt.mapOf(new Pair[] {new Pair("hit_origin", "available discount modal"), new Pair("hit_information", "ir al descuento")});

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
