package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton reached through INSTANCE. It is the modify counterpart of CalvoViaKmSelected, and
 * only the name differs.
 */
public final class AdModifyKmSelected implements AnalyticsEvent {

    @NotNull
    public static final AdModifyKmSelected INSTANCE = new AdModifyKmSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Km Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
