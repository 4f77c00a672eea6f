/*
 * A stateless analytics event singleton for a deleted ad draft. It reports "Ad Draft Deleted" at
 * version 1 with an empty property map.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class AdDraftDeleted implements AnalyticsEvent {
    public static final AdDraftDeleted INSTANCE;

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return EVENT_NAME;
    }

    static {
        INSTANCE = new AdDraftDeleted();
        // INSTANCE is built before this assignment. That does no harm, because getName reads
        // EVENT_NAME only when it is called.
        EVENT_NAME = "Ad Draft Deleted";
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
