package app.analytics.events3;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton "Button Clicked" event at version 1 whose hit_origin is Recent Ads Carousel, with
 * the same fixed hit_information value used by the other carousel buttons.
 */
public final class RecentAdsCarouselButtonEvent implements AnalyticsEvent{

    @NotNull
    public static final RecentAdsCarouselButtonEvent INSTANCE = new RecentAdsCarouselButtonEvent();
    private final static String name = "Button Clicked";
    private final static int version = 1;
    @NotNull
    public final static Object properties;

    static{
        // mapOf with two pairs keeps the listed order, so hit_origin iterates before
        // hit_information.
        properties = MapsKt.mapOf(
                new Pair<>("hit_origin", "Recent Ads Carousel"),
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
