package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton reached through INSTANCE. It is the modify counterpart of CalvoViaFuelSelected, and
 * only the name string differs.
 */
public final class AdModifyFuelSelected implements AnalyticsEvent {

    @NotNull
    public static final AdModifyFuelSelected INSTANCE = new AdModifyFuelSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Fuel Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
