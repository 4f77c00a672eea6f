/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Insertion Picture Loaded"
 * at version 1 with no properties. The name is kept in the public constant EVENT_NAME.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class CalvoViaPictureLoaded implements AnalyticsEvent {
    public static final CalvoViaPictureLoaded INSTANCE;

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return EVENT_NAME;
    }

    static {
        INSTANCE = new CalvoViaPictureLoaded();
        // INSTANCE is built before this assignment. That does no harm, because getName reads
        // EVENT_NAME only when it is called.
        EVENT_NAME = "Ad Insertion Picture Loaded";
    }
    @NotNull
    public static final String EVENT_NAME;
    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }
    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
