package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton reached through INSTANCE. It is the modify counterpart of CalvoViaColorSelected,
 * and only the name string differs.
 */
public final class AdModifyColorSelected implements AnalyticsEvent {

    @NotNull
    public static final AdModifyColorSelected INSTANCE = new AdModifyColorSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Color Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
