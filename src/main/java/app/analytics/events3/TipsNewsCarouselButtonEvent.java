package app.analytics.events3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton "Button Clicked" event at version 1 that tags its properties with hit_origin Tips
 * News Carousel and a fixed hit_information label.
 */
public final class TipsNewsCarouselButtonEvent implements AnalyticsEvent{

    @NotNull
    public static final TipsNewsCarouselButtonEvent INSTANCE = new TipsNewsCarouselButtonEvent();
    private final static String name = "Button Clicked";
    private final static int version = 1;
    @NotNull
    public final static Object properties;

    static{
        properties = MapsKt.mapOf(
                new Pair<>("hit_origin", "Tips News Carousel"),
                new Pair<>("hit_information", "Black Card")
        );
    }

    @NotNull
    @Override
    public final Map<String, String> getProperties() {
        // The unchecked cast holds because the static block stores the Map that mapOf returns.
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
