/*
 * Analytics event named "Compare Car Image Clicked", sent as version 1 with no properties. It is
 * exposed through one shared instance.
 */
package app.tracking.events;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;
public final class CompareCarImageClickedEvent implements AnalyticsEvent {

    @NotNull
    public static final CompareCarImageClickedEvent instance = new CompareCarImageClickedEvent();

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // The map is always empty, so the name and version are all this event carries.
        return MapsKt.emptyMap();
    }

    @Override
    @NotNull
    public final String getName() {
        return "Compare Car Image Clicked";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
