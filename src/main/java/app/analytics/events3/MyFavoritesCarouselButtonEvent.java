/*
 * A singleton "Button Clicked" event at version 1 whose properties mark the click as coming from
 * My Favorites Carousel, with a fixed hit_information label.
 */
package app.analytics.events3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
public final class MyFavoritesCarouselButtonEvent implements AnalyticsEvent{

    @NotNull
    public static final MyFavoritesCarouselButtonEvent INSTANCE = new MyFavoritesCarouselButtonEvent();
    private final static String name = "Button Clicked";
    private final static int version = 1;
    @NotNull
    public final static Object properties;

    static{
        // Two pairs are passed to mapOf, so the map iterates hit_origin first and hit_information
        // second.
        properties = MapsKt.mapOf(
                new Pair<>("hit_origin", "My Favorites Carousel"),
                new Pair<>("hit_information", "Black Card")
        );
    }

    @NotNull
    @Override
    public final Map<String, String> getProperties() {
        return (Map<String, String>) properties;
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
