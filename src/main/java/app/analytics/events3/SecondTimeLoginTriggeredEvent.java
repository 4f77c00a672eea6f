package app.analytics.events3;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
/**
 * A singleton event named "Second Time Login Triggered" at version 1 with no properties.
 */
public final class SecondTimeLoginTriggeredEvent implements AnalyticsEvent{

    @NotNull
    public final static SecondTimeLoginTriggeredEvent INSTANCE = new SecondTimeLoginTriggeredEvent();
    private final static String name = "Second Time Login Triggered";
    private final static int version = 1;
    /**
     * The empty map is shared, so each getProperties call returns the same object and the event
     * adds no fields.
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
