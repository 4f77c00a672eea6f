/*
 * A stateless singleton analytics event named "Alerts See All Matches Clicked", at version 2,
 * whose only property is hit_origin set to homepage.
 */
package app.analytics.events3;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AlertsSeeAllMatchesClickedEvent implements AnalyticsEvent {

   @NotNull
   public static final AlertsSeeAllMatchesClickedEvent INSTANCE = new AlertsSeeAllMatchesClickedEvent();

   private static final String name = "Alerts See All Matches Clicked";
   /**
    * This is a public compile-time constant, so Java callers that read this field directly get 2
    * inlined and must be recompiled if it changes.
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
