package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "Compare Vehicles Clicked" at version 1 that sends no properties.
 */
public final class CompareVehiclesClickedEvent implements AnalyticsEvent {
   @NotNull
   public static final CompareVehiclesClickedEvent INSTANCE = new CompareVehiclesClickedEvent();

   private static final String name = "Compare Vehicles Clicked";
   /**
    * This has no initializer here and is set to 1 by the trailing static block, which runs after
    * INSTANCE and the other fields are created. Callers read it only through getVersion.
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
