/*
 * Analytics event named "Compare Car Added", sent as version 1 with an empty property map. Callers
 * use the shared instance.
 */
package app.tracking.events;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
public final class CompareCarAddedEvent implements AnalyticsEvent {

    @NotNull
    public static final CompareCarAddedEvent instance = new CompareCarAddedEvent();

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // The map is empty, so the event name alone identifies the action.
        return MapsKt.emptyMap();
    }

    @Override
    @NotNull
    public final String getName() {
        return "Compare Car Added";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
