package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event called "Discounts When Register Modal Closed" at version 1 with no properties
 * attached.
 */
public final class DiscountsWhenRegisterModalClosedEvent implements AnalyticsEvent {
   @NotNull
   public static final DiscountsWhenRegisterModalClosedEvent INSTANCE = new DiscountsWhenRegisterModalClosedEvent();

   private static final String name = "Discounts When Register Modal Closed";
   /**
    * The static block at the end sets this to 1 after INSTANCE exists. That is harmless because no
    * getter runs until class setup has finished.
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
