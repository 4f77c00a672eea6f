/*
 * Analytics event named "Alert Without Filters Created" at version 1, used through the shared
 * INSTANCE; it carries no properties, since getProperties returns an empty map on every call.
 */
package app.analytics.events;

import tracking.AnalyticsEvent;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class AlertWithoutFiltersCreatedEvent implements AnalyticsEvent {
    @NotNull
    public static final AlertWithoutFiltersCreatedEvent INSTANCE = new AlertWithoutFiltersCreatedEvent();

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        return MapsKt.emptyMap();
    }

    @Override
    @NotNull
    public final String getName() {
        return "Alert Without Filters Created";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
