package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "News Clicked" at version 1 that sends an empty property map.
 */
public final class NewsClickedEvent implements AnalyticsEvent{

    @NotNull
    public static final NewsClickedEvent INSTANCE = new NewsClickedEvent();
    private final static String name = "News Clicked";
    private final static int version = 1;
    /**
     * One shared empty map is created at class load and returned by every getProperties call.
     */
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
