package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton reached through INSTANCE. It is the modify counterpart of CalvoViaYearSelected, and
 * only the name string differs.
 */
public final class AdModifyYearSelected implements AnalyticsEvent {

    @NotNull
    public static final AdModifyYearSelected INSTANCE = new AdModifyYearSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Year Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
