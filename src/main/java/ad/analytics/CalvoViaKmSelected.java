package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton reached through INSTANCE. CalvoViaKmSelectedSecond reports this exact name too, so
 * the name alone does not tell the two apart.
 */
public final class CalvoViaKmSelected implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaKmSelected INSTANCE = new CalvoViaKmSelected();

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
