package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "Featured Video Played" at version 1 that carries no properties.
 */
public final class FeaturedVideoPlayedEvent implements AnalyticsEvent{

    @NotNull
    public final static FeaturedVideoPlayedEvent INSTANCE = new FeaturedVideoPlayedEvent();
    private final static String name = "Featured Video Played";
    /**
     * This is a private compile-time constant set inline, unlike sibling events that assign their
     * version in a static block. getVersion returns 1 either way.
     */
    private final static int version = 1;
    private final static Map<String, Object> properties = MapsKt.emptyMap();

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
}
