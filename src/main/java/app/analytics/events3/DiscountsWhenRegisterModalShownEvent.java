package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event called "Discounts When Register Modal Shown" at version 1, whose property map
 * is empty.
 */
public final class DiscountsWhenRegisterModalShownEvent implements AnalyticsEvent {
   @NotNull
   public static final DiscountsWhenRegisterModalShownEvent INSTANCE = new DiscountsWhenRegisterModalShownEvent();

   private static final String name = "Discounts When Register Modal Shown";
   private static final int version;
   /**
    * The empty map is created once at class load, and each getProperties call hands back that same
    * map.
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
