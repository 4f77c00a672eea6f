package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Reports exactly the same name and version as CalvoViaKmSelected, so the tracked event cannot
 * tell the two apart.
 */
public final class CalvoViaKmSelectedSecond implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaKmSelectedSecond INSTANCE = new CalvoViaKmSelectedSecond();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion Km Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
