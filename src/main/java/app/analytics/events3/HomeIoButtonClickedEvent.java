/*
 * An analytics event named "Home IO Button Clicked" at version 1. Its properties are rebuilt on
 * each request as a map holding a single products entry, and all its instances compare equal to
 * one another.
 */
package app.analytics.events3;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import products.ProductMapper;
import products.ProductRef;
import tracking.AnalyticsEvent;
public final class HomeIoButtonClickedEvent implements AnalyticsEvent {

   private final String name = "Home IO Button Clicked";
   private final int version = 1;

   public HomeIoButtonClickedEvent() {
   }

   @NotNull
   @Override
   public final Map<String, Object> getProperties() {
       Map<String, Object> baseProps = MapsKt.emptyMap();
       // A product is mapped from a ProductRef whose id is the text "0", then wrapped in a
       // one-element list. A new list is built on every call.
       List products = CollectionsKt.listOf(ProductMapper.Companion.map(new ProductRef(String.valueOf(0))));
       // Adding the one-entry map to the empty base gives a new map whose only key is products.
       return MapsKt.plus(
               baseProps,
               MapsKt.mapOf(new Pair<>("products", products))
       );
   }

   @NotNull
   @Override
   public final String getName() {
       return name;
   }

   @Override
   public final boolean equals(Object o) {
       if (this == o) {
           return true;
       }
       if (!(o instanceof HomeIoButtonClickedEvent)) {
           return false;
       }
       // Any other instance counts as equal because no field differs between instances. hashCode
       // returns the constant 0 so equal objects share a hash.
       return true;
   }

   @Override
   public final int getVersion() {
       return version;
   }

   @Override
   public final int hashCode() {
       return Integer.hashCode(0);
   }

   @NotNull
   @Override
   public final String toString() {
       return "C2BClicked(adId=0)";
   }

   // The ad id is always 0; the argument is ignored.
   public HomeIoButtonClickedEvent(int adId) {
   }
}
