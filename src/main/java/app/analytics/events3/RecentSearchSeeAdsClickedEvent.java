package app.analytics.events3;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A stateless singleton event for "Recent Search See Ads Clicked" at version 2, whose single
 * property is hit_origin set to homepage.
 */
public final class RecentSearchSeeAdsClickedEvent implements AnalyticsEvent {

   @NotNull
   public static final RecentSearchSeeAdsClickedEvent INSTANCE = new RecentSearchSeeAdsClickedEvent();

   private static final String name = "Recent Search See Ads Clicked";
   /**
    * A public compile-time constant, so Java code that reads it directly inlines the 2 and keeps
    * the old value until that code is recompiled.
    */
   public static final int version = 2;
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
